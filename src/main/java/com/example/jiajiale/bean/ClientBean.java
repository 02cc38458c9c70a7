/*
 * Groups one record's lease and deposit values together with nested objects for a business and its
 * feature flags, a house, a deposit house, voucher files and log entries. Nearly all values are
 * public fields read and written directly: the outer class offers only getBusiness, while most
 * nested beans add getter and setter pairs. The only logic is in VouchersListBean, which writes
 * its id and file_url to an Android Parcel and reads them back in the same order. The house's
 * district and file list reuse types nested in LookBean rather than the DistrictBean and
 * FilesListBean declared here.
 */
package com.example.jiajiale.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Neither Serializable nor Parcelable, so an instance cannot be put whole into an Android Intent
 * extra or Bundle. Of the nested types, only VouchersListBean can be parcelled.
 */
public class ClientBean {

    //定义了五个内部类：HouseBean、DhouseBean、VouchersListBean、BusinessBean、ActLog_

    public BusinessBean business;   //我的经纪人信息
    public int status;
    /**
     * Boxed Integer, so unlike the int fields it can hold null. Unboxing it into an int or
     * comparing it with == against an int while it is null throws NullPointerException.
     */
    public Integer deposit_status; //定金支付状态   null  待支付
    public HouseBean house;
    public List<VouchersListBean> vouchers_list;
    public long lease_id;
    /**
     * Starts at 10 rather than 0, so a newly constructed instance reports 10 until the field is
     * assigned.
     */
    public int lease_status = 10;   //状态
    public String customs_name;   //经纪人姓名
    public String customs_phone;   //经纪人电话
    /**
     * A float, so amounts carry binary floating-point rounding; for example, 0.1 is stored only
     * approximately, and sums of such values can drift in their last digits.
     */
    public float deposit;   //定金价格
    public String deposit_remark; //定金备注
    public String appoint_time;
    public String reject_reason; //拒绝签约原因
    public int deposit_stage;   //签字阶段
    public int release_date;   //更新时间
    public int deposit_type;
    /**
     * Boxed Long, so it may be null. Reading it into a long before checking for null throws
     * NullPointerException.
     */
    public Long id;   //id
    public String customs_img; //经纪人头像
    public String customs_sex; //经纪人性别
    public String lease_follow;
    public DhouseBean deposit_house;  //定金房源
    public String latest_sign; //最近签约时间
    public int lease_type;

    /**
     * The element type ActLog_ has no no-argument constructor; code that builds entries must
     * supply all three strings.
     */
    public List<ActLog_> logs;

    /**
     * The only accessor on the outer class; it returns null when business was never assigned.
     */
    public BusinessBean getBusiness() {
        return business;
    }


    /**
     * Carries the business's name, images, description, house count and a FunctionBean of feature
     * flags. A separate BusinessBean nested in HouseBean has the same fields except function.
     */
    public static class BusinessBean {

        public String name;
        public String logo_image;
        public FunctionBean function;
        public String license_image;
        public String brief;
        public int house_count;

        public void setName(String name) {
            this.name = name;
        }

        public void setLogo_image(String logo_image) {
            this.logo_image = logo_image;
        }

        public void setFunction(FunctionBean function) {
            this.function = function;
        }

        public void setLicense_image(String license_image) {
            this.license_image = license_image;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setHouse_count(int house_count) {
            this.house_count = house_count;
        }

        public String getName() {
            return name;
        }

        public String getLogo_image() {
            return logo_image;
        }

        public FunctionBean getFunction() {
            return function;
        }

        public String getLicense_image() {
            return license_image;
        }

        public String getBrief() {
            return brief;
        }

        public int getHouse_count() {
            return house_count;
        }

        /**
         * Every flag is a primitive boolean, so any flag that is never set reads as false. Its
         * getters use the isXxx form.
         */
        public static class FunctionBean {
            /**
             * sign_required_ID_card : false
             * deposit_payment_online : false
             * workbench_lease_0 : false
             * workbench : false
             * wb_workbench : true
             * deposit_payment_offline : true
             * wb_clean : true
             * workbench_lease_1 : false
             * wb_repair : true
             */

            public boolean sign_required_ID_card;
            public boolean deposit_payment_online;
            public boolean workbench_lease_0;
            public boolean workbench;
            public boolean wb_workbench;
            public boolean deposit_payment_offline;
            public boolean wb_clean;
            public boolean workbench_lease_1;
            public boolean wb_repair;

            public void setSign_required_ID_card(boolean sign_required_ID_card) {
                this.sign_required_ID_card = sign_required_ID_card;
            }

            public void setDeposit_payment_online(boolean deposit_payment_online) {
                this.deposit_payment_online = deposit_payment_online;
            }

            public void setWorkbench_lease_0(boolean workbench_lease_0) {
                this.workbench_lease_0 = workbench_lease_0;
            }

            public void setWorkbench(boolean workbench) {
                this.workbench = workbench;
            }

            public void setWb_workbench(boolean wb_workbench) {
                this.wb_workbench = wb_workbench;
            }

            public void setDeposit_payment_offline(boolean deposit_payment_offline) {
                this.deposit_payment_offline = deposit_payment_offline;
            }

            public void setWb_clean(boolean wb_clean) {
                this.wb_clean = wb_clean;
            }

            public void setWorkbench_lease_1(boolean workbench_lease_1) {
                this.workbench_lease_1 = workbench_lease_1;
            }

            public void setWb_repair(boolean wb_repair) {
                this.wb_repair = wb_repair;
            }

            public boolean isSign_required_ID_card() {
                return sign_required_ID_card;
            }

            public boolean isDeposit_payment_online() {
                return deposit_payment_online;
            }

            public boolean isWorkbench_lease_0() {
                return workbench_lease_0;
            }

            public boolean isWorkbench() {
                return workbench;
            }

            public boolean isWb_workbench() {
                return wb_workbench;
            }

            public boolean isDeposit_payment_offline() {
                return deposit_payment_offline;
            }

            public boolean isWb_clean() {
                return wb_clean;
            }

            public boolean isWorkbench_lease_1() {
                return workbench_lease_1;
            }

            public boolean isWb_repair() {
                return wb_repair;
            }
        }
    }


    public static class HouseBean {

        public int price;
        public int toilet;
        public String label;
        public long id;
        /**
         * Typed with LookBean's nested DistrictBean, which is a different type from the
         * DistrictBean declared inside this class. Values of the two cannot be assigned to each
         * other.
         */
        public LookBean.HouseBean.DistrictBean district;
        public String cover;
        /**
         * Elements are LookBean's FilesListBean, not the FilesListBean nested below, so lists of
         * one type cannot be passed where the other is expected.
         */
        public List<LookBean.HouseBean.FilesListBean> files_list;
        public String house_info_all;
        public int source;

        public int bedroom;
        public int payfor_once;
        public int in_floor;
        public int living_room;
        /**
         * Plain int, so a fractional figure cannot be held here; an unset value reads as 0.
         */
        public int built_up;
        public int max_floor;
        public int elevator;
        public int direction;
        public int mortgage;
        public String phone;
        public int is_favorite;
        public String remark;

        public int getBedroom() {
            return bedroom;
        }

        public void setBedroom(int bedroom) {
            this.bedroom = bedroom;
        }

        public int getPayfor_once() {
            return payfor_once;
        }

        public void setPayfor_once(int payfor_once) {
            this.payfor_once = payfor_once;
        }

        public int getIn_floor() {
            return in_floor;
        }

        public void setIn_floor(int in_floor) {
            this.in_floor = in_floor;
        }

        public int getLiving_room() {
            return living_room;
        }

        public void setLiving_room(int living_room) {
            this.living_room = living_room;
        }

        public int getBuilt_up() {
            return built_up;
        }

        public void setBuilt_up(int built_up) {
            this.built_up = built_up;
        }

        public int getMax_floor() {
            return max_floor;
        }

        public void setMax_floor(int max_floor) {
            this.max_floor = max_floor;
        }

        public int getElevator() {
            return elevator;
        }

        public void setElevator(int elevator) {
            this.elevator = elevator;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public int getMortgage() {
            return mortgage;
        }

        public void setMortgage(int mortgage) {
            this.mortgage = mortgage;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setToilet(int toilet) {
            this.toilet = toilet;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getPrice() {
            return price;
        }

        public int getToilet() {
            return toilet;
        }

        public String getLabel() {
            return label;
        }

        public long getId() {
            return id;
        }

        public LookBean.HouseBean.DistrictBean getDistrict() {
            return district;
        }

        public void setDistrict(LookBean.HouseBean.DistrictBean district) {
            this.district = district;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public List<LookBean.HouseBean.FilesListBean> getFiles_list() {
            return files_list;
        }

        public void setFiles_list(List<LookBean.HouseBean.FilesListBean> files_list) {
            this.files_list = files_list;
        }

        public String getHouse_info_all() {
            return house_info_all;
        }

        public void setHouse_info_all(String house_info_all) {
            this.house_info_all = house_info_all;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        /**
         * Declared inside HouseBean but not used as the type of its district field. It holds an
         * int id, a name, an address and a position string.
         */
        public static class DistrictBean {
            public int id;
            public String name;
            public String address;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            /**
             * Declared after its accessors; Java resolves fields anywhere in the class body, so
             * position works like the fields above.
             */
            public String position;
        }

        /**
         * A file url with a long id. HouseBean's files_list uses LookBean's type instead of this
         * one.
         */
        public static class FilesListBean {

            public String file_url;
            public long id;

            public String getFile_url() {
                return file_url;
            }

            public void setFile_url(String file_url) {
                this.file_url = file_url;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }
        }

        /**
         * Has the same fields and accessors as the outer BusinessBean but no FunctionBean. It is a
         * distinct type, so an instance of one cannot be assigned where the other is declared.
         */
        public static class BusinessBean {

            public String name;
            public String logo_image;
            public String license_image;
            public String brief;
            public int house_count;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo_image() {
                return logo_image;
            }

            public void setLogo_image(String logo_image) {
                this.logo_image = logo_image;
            }

            public String getLicense_image() {
                return license_image;
            }

            public void setLicense_image(String license_image) {
                this.license_image = license_image;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public int getHouse_count() {
                return house_count;
            }

            public void setHouse_count(int house_count) {
                this.house_count = house_count;
            }
        }
    }

    /**
     * Holds a subset of HouseBean's fields, all public with no accessors, so callers read them
     * directly. Unset ints read as 0 and unset strings as null.
     */
    public static class DhouseBean {

        public int price;
        public String cover;
        public int toilet;
        public int bedroom;
        public int living_room;
        public int built_up;
        public String house_info_all;

    }

    /**
     * The only nested type that implements Parcelable, so vouchers can be passed through Android
     * Intents and Bundles. Its only constructor takes a Parcel, so plain Java code cannot create
     * an instance without one.
     */
    public static class VouchersListBean implements Parcelable {
        /**
         * file_url : dddd
         * id : 1
         */

        public String file_url;
        public long id;

        /**
         * Reads id before file_url, which must match the order used in writeToParcel. If the order
         * is swapped on one side only, the long and the string are read from the wrong positions
         * in the parcel.
         */
        public VouchersListBean(Parcel in) {
            id = in.readLong();
            file_url = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field by name when unmarshalling a
         * Parcelable. Without it, reading a VouchersListBean from a Parcel fails at runtime.
         */
        public static final Creator<VouchersListBean> CREATOR = new Creator<VouchersListBean>() {
            @Override
            public VouchersListBean createFromParcel(Parcel in) {
                return new VouchersListBean(in);
            }

            @Override
            public VouchersListBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; the framework fills
                // it when reading typed arrays.
                return new VouchersListBean[size];
            }
        };

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the bean holds no file descriptors, which is the only special
            // content this flag reports.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the long id first, then file_url. The Parcel constructor reads them back in
            // exactly this order.
            dest.writeLong(id);
            dest.writeString(file_url);
        }
    }

    /**
     * An immutable-by-construction log entry with no no-argument constructor; all three values are
     * public fields and can still be reassigned after construction.
     */
    public static class ActLog_ {

        public String notic;
        public String remark;
        public String create_time;

        /**
         * Stores the three arguments as given, including null, with no checks.
         */
        public ActLog_(String notic, String remark, String create_time) {
            this.notic = notic;
            this.remark = remark;
            this.create_time = create_time;
        }
    }

}
