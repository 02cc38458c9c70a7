/*
 * Holds the signed-in user's profile, verification, bank and business details, status codes and
 * workbench permissions. It also holds a list of per-workbench entries of the nested MerchAdmin
 * type. Several MerchAdmin fields repeat outer fields by name: business name and bank details,
 * token, workbench flags and type. No code here copies values between the two levels, so each must
 * be read from the level that was filled. Both classes implement Serializable, and the transient
 * Bitmap fields are left out of Java serialization.
 */
package com.example.jiajiale.bean;

import android.graphics.Bitmap;

import com.example.jiajiale.bean.OneHomeBean.JointBean.BranchBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a UserBean walks every non-transient field, including workbench_list and
 * each MerchAdmin in it. Every object reachable that way must be serializable, or writing fails
 * with NotSerializableException.
 */
public class UserBean implements Serializable {
    public String person_image_wtihperson;//本人照
    /**
     * The id is a boxed Long, unlike the int ids in the other beans. It can be null, getId returns
     * that null as is, and unboxing it to a long then throws NullPointerException.
     */
    public Long id;
    public String phone;
    public String nickname;
    /**
     * This token is separate from the token in each MerchAdmin, and setting one leaves the others
     * unchanged.
     */
    public String token;
    public String business_name;
    /**
     * The personal bank fields and the business bank fields further down are independent.
     * bank_name has a getter but no setter, so it is written through the public field.
     */
    public String bank_account;
    public String bank_name;
    public String bank_truename;
    public String bank_phone;
    public String head_image;
    public String truename;
    public String person_sex;
    public String person_code_num;
    /**
     * The positive and back image strings and their _url counterparts are four separate fields.
     * Setting the image does not update its url, and setting the url does not update the image.
     */
    public String person_image_positive;
    public String person_image_back;
    public String person_image_back_url;
    public String person_image_positive_url;
    /**
     * These status ints have no range check and are 0 until assigned, so a 0 read here may mean
     * either a real status of 0 or a value that was never set.
     */
    public int person_status;//身份认证状态
    public int bank_status;//银行卡绑定状态
    public int wxbind_status;//微信绑定状态
    public int wallet_pass_status;//钱包密码状态
    public String auth_url;//微信绑定二维码
    /**
     * The four Bitmap fields hold images in memory next to the string image fields. No method here
     * links a bitmap to its string, and the accessors for Bitmapimg keep its capitalised name.
     * They are transient: the server's JSON and the copy kept under "usermessage" leave them out.
     */
    public transient Bitmap personbitmap;
    public transient Bitmap positivebitmap;
    public transient Bitmap backbitmap;
    public transient Bitmap Bitmapimg;
    /**
     * business_bank_name and business_bank_account have only getters here. Outside code writes
     * them through the public fields.
     */
    public String business_bank_name;//商业银行
    public String business_bank_account;//商业银行账户
    /**
     * merch_might has a setter but no getter, so readers take the public field directly.
     */
    public int merch_might;//是否有权限

    /**
     * The outer workbench flags and clean_workbench_type have no accessors in UserBean, except
     * show_landlord's getter. They are not tied to the same-named flags in each MerchAdmin, so
     * changing one level leaves the other as it was.
     */
    public boolean clean_workbench;//保洁工作台是否有权限
    public int clean_workbench_type;//0.默认管家；1，保洁管家
    public boolean merch_workbench;//商户工作台是否有权限
    public boolean repair_workbench;//维修工作台是否有权限
    public int show_landlord;//是否显示房东服务台
    /**
     * This list stays null until assigned because no method here creates it. Callers must check
     * for null before iterating over it.
     */
    public List<MerchAdmin> workbench_list;//工作台列表

    public int getBank_status() {
        return bank_status;
    }

    public int getWallet_pass_status() {
        return wallet_pass_status;
    }

    public void setWallet_pass_status(int wallet_pass_status) {
        this.wallet_pass_status = wallet_pass_status;
    }

    public int getShow_landlord() {
        return show_landlord;
    }

    public void setBank_status(int bank_status) {
        this.bank_status = bank_status;
    }

    public void setWxbind_status(int wxbind_status) {
        this.wxbind_status = wxbind_status;
    }

    public int getWxbind_status() {
        return wxbind_status;
    }


    public String getBusiness_bank_account() {
        return business_bank_account;
    }

    public String getBusiness_bank_name() {
        return business_bank_name;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public Bitmap getBackbitmap() {
        return backbitmap;
    }

    public void setBackbitmap(Bitmap backbitmap) {
        this.backbitmap = backbitmap;
    }

    public Bitmap getPositivebitmap() {
        return positivebitmap;
    }

    public void setPositivebitmap(Bitmap positivebitmap) {
        this.positivebitmap = positivebitmap;
    }

    public Bitmap getPersonbitmap() {
        return personbitmap;
    }

    public void setPersonbitmap(Bitmap personbitmap) {
        this.personbitmap = personbitmap;
    }

    public int getPerson_status() {
        return person_status;
    }

    public void setPerson_status(int person_status) {
        this.person_status = person_status;
    }

    public String getPerson_image_back_url() {
        return person_image_back_url;
    }

    public void setPerson_image_back_url(String person_image_back_url) {
        this.person_image_back_url = person_image_back_url;
    }

    public String getPerson_image_positive_url() {
        return person_image_positive_url;
    }

    public void setPerson_image_positive_url(String person_image_positive_url) {
        this.person_image_positive_url = person_image_positive_url;
    }


    public String getBank_truename() {
        return bank_truename;
    }

    public void setBank_truename(String bank_truename) {
        this.bank_truename = bank_truename;
    }

    public String getBank_phone() {
        return bank_phone;
    }

    public void setBank_phone(String bank_phone) {
        this.bank_phone = bank_phone;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getPerson_code_num() {
        return person_code_num;
    }

    public void setPerson_code_num(String person_code_num) {
        this.person_code_num = person_code_num;
    }

    public String getPerson_image_back() {
        return person_image_back;
    }

    public void setPerson_image_back(String person_image_back) {
        this.person_image_back = person_image_back;
    }

    public String getPerson_image_positive() {
        return person_image_positive;
    }

    public void setPerson_image_positive(String person_image_positive) {
        this.person_image_positive = person_image_positive;
    }

    public String getPerson_image_wtihperson() {
        return person_image_wtihperson;
    }

    public void setPerson_image_wtihperson(String person_image_wtihperson) {
        this.person_image_wtihperson = person_image_wtihperson;
    }

    public Bitmap getBitmapimg() {
        return Bitmapimg;
    }

    public void setBitmapimg(Bitmap bitmapimg) {
        Bitmapimg = bitmapimg;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getPerson_sex() {
        return person_sex;
    }

    public void setPerson_sex(String person_sex) {
        this.person_sex = person_sex;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMerch_might(int merch_might) {
        this.merch_might = merch_might;
    }

    public void setMerch_workbench(boolean merch_workbench) {
        this.merch_workbench = merch_workbench;
    }

    /**
     * Holds one entry of workbench_list: a business name, bank details, its own token, permission
     * flags, branch data and two integer lists. Being Serializable lets it be written together
     * with the enclosing UserBean.
     */
    public static class MerchAdmin implements Serializable {
        public String business_name;
        public String business_bank_name;
        public String business_bank_account;
        public String token;
        public int business_type;
        /**
         * merch_cust_might, wb_time, recomm_img, light_trust, c_taker and r_taker have no
         * accessors and are reached only through their public fields. The ints among them read 0
         * and the booleans read false until assigned.
         */
        public int merch_cust_might;
        public int wb_time;
        public String recomm_img;
        public boolean light_trust;
        public boolean c_taker;
        public boolean r_taker;
        public int clean_workbench_type;//0.默认管家；1，保洁管家

        /**
         * branch_might and branch are serialized along with this entry, so writing a UserBean
         * succeeds only if BranchBean is serializable as well.
         */
        public List<BranchBean> branch_might;//周边分店
        public BranchBean branch;
        public boolean clean_workbench;//保洁工作台是否有权限
        public boolean merch_workbench;//商户工作台是否有权限
        public boolean repair_workbench;//维修工作台是否有权限
        /**
         * These lists hold boxed Integers. An element may be null and throws NullPointerException
         * when unboxed, and == compares Integer objects rather than their values.
         */
        public List<Integer> operations_item;//折叠接口
        public List<Integer> operations_btn;//按钮接口

        public boolean isClean_workbench() {
            return clean_workbench;
        }

        public void setClean_workbench(boolean clean_workbench) {
            this.clean_workbench = clean_workbench;
        }

        public boolean isMerch_workbench() {
            return merch_workbench;
        }

        public void setMerch_workbench(boolean merch_workbench) {
            this.merch_workbench = merch_workbench;
        }

        public int getClean_workbench_type() {
            return clean_workbench_type;
        }

        public void setClean_workbench_type(int clean_workbench_type) {
            this.clean_workbench_type = clean_workbench_type;
        }

        /**
         * Despite its is- prefix, this method returns the int business_type unchanged. There is no
         * setter, so business_type is written through the public field.
         */
        public int isBusiness_type() {
            return business_type;
        }

        public boolean isRepair_workbench() {
            return repair_workbench;
        }

        public void setRepair_workbench(boolean repair_workbench) {
            this.repair_workbench = repair_workbench;
        }

        /**
         * Each MerchAdmin carries its own token, separate from UserBean.token. Code switching
         * workbenches must pick the token from the entry it means.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getBusiness_name() {
            return business_name;
        }

        public void setBusiness_name(String business_name) {
            this.business_name = business_name;
        }

        public String getBusiness_bank_name() {
            return business_bank_name;
        }

        public void setBusiness_bank_name(String business_bank_name) {
            this.business_bank_name = business_bank_name;
        }

        public String getBusiness_bank_account() {
            return business_bank_account;
        }

        public void setBusiness_bank_account(String business_bank_account) {
            this.business_bank_account = business_bank_account;
        }
    }
}
