/*
 * Plain data tree for one lease: top-level fields hold the terms, money and tenant details, and
 * nested classes hold the house, the merchant's switches, the image lists and the bills. Values
 * are read through public fields or getters and are never checked or converted here. Java
 * serialization walks every non-transient field, so each nested class must stay Serializable and
 * each List must hold a serializable implementation, or writing the lease into an Intent fails
 * with NotSerializableException.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One lease: its terms, tenant, house, bills and images. Serializable, with all its nested
 * classes, because the signing and client screens receive it in an Intent.
 */
public class LeaseBean implements Serializable {

    public long id;
    public int lease_type;
    public int status;
    /**
     * status and follow have no getters, so they are read only through the fields.
     */
    public String follow;
    public String rent_begin;
    public String rent_end;
    public String period_begin;
    public int month_count;
    /**
     * Both money values are doubles, while the room counts and charge settings below are ints.
     */
    public double rent_price;
    public double mort_price;
    public int mortgage;
    public int payfor_once;
    public int charge_type;
    public int charge_beforeday;
    public int charge_onmonthday;
    public String remark;
    public String rent_include;
    public String furniture_list;
    /**
     * The String form of the vouchers sits beside vouchers_list; both are kept and each has its
     * own getter.
     */
    public String vouchers;
    /**
     * Same pairing as vouchers: a String here and the file list in lease_images_list.
     */
    public String lease_images;
    /**
     * The customs_ fields describe the tenant; the code type and number sit side by side as an int
     * and a String.
     */
    public String customs_name;
    public String customs_phone;
    public String customs_sex;
    public int customs_code_type;
    public String customs_code_num;
    public String customs_region;
    public String customs_address;
    public String customs_image_back;
    public String customs_image_positive;
    public String contact_relation;
    public String contact_name;
    public String contact_phone;
    /**
     * Any type stored in these fields must itself be Serializable for the whole lease to survive
     * an Intent.
     */
    public HouseBean house;
    public BusinessBean business;
    /**
     * A FunctionBean held directly on the lease, apart from business.function; it has no getter of
     * its own.
     */
    public BusinessBean.FunctionBean function;
    public List<VouchersListBean> vouchers_list;
    public List<LeaseImagesListBean> lease_images_list;
    /**
     * The only image list without a getter here, and the only element type with a constructor, so
     * entries can also be built locally from an id and a url.
     */
    public List<PersonImagesListBean> person_images_list;
    /**
     * Two lists of the same BillsBean type: bills and periodic_bills are stored separately and
     * returned by separate getters.
     */
    public List<BillsBean> bills;
    public List<BillsBean> periodic_bills;

    public long getId() {
        return id;
    }

    public int getLease_type() {
        return lease_type;
    }

    public String getRent_begin() {
        return rent_begin;
    }

    public String getRent_end() {
        return rent_end;
    }

    public String getPeriod_begin() {
        return period_begin;
    }

    public double getRent_price() {
        return rent_price;
    }

    public double getMort_price() {
        return mort_price;
    }

    public int getMortgage() {
        return mortgage;
    }

    public int getPayfor_once() {
        return payfor_once;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public int getCharge_beforeday() {
        return charge_beforeday;
    }

    public int getCharge_onmonthday() {
        return charge_onmonthday;
    }

    public String getRemark() {
        return remark;
    }

    public String getRent_include() {
        return rent_include;
    }

    public String getFurniture_list() {
        return furniture_list;
    }

    public String getVouchers() {
        return vouchers;
    }

    public String getLease_images() {
        return lease_images;
    }

    public String getCustoms_name() {
        return customs_name;
    }

    public String getCustoms_phone() {
        return customs_phone;
    }

    public String getCustoms_sex() {
        return customs_sex;
    }

    public int getCustoms_code_type() {
        return customs_code_type;
    }

    public String getCustoms_code_num() {
        return customs_code_num;
    }

    public String getCustoms_region() {
        return customs_region;
    }

    public String getCustoms_address() {
        return customs_address;
    }

    public String getCustoms_image_back() {
        return customs_image_back;
    }

    public String getCustoms_image_positive() {
        return customs_image_positive;
    }

    public HouseBean getHouse() {
        return house;
    }

    public BusinessBean getBusiness() {
        return business;
    }

    public List<VouchersListBean> getVouchers_list() {
        return vouchers_list;
    }

    public List<LeaseImagesListBean> getLease_images_list() {
        return lease_images_list;
    }

    public List<BillsBean> getBills() {
        return bills;
    }

    public List<BillsBean> getPeriodic_bills() {
        return periodic_bills;
    }

    /**
     * The lease's own house type, distinct from LookBean.HouseBean: price is a String here, and
     * direction has no getter.
     */
    public static class HouseBean implements Serializable {

        public long id;
        public String cover;
        public String house_info_all;
        public String label;
        public int built_up;
        public int bedroom;
        public int living_room;
        public int toilet;
        /**
         * A String, unlike the int price of LookBean.HouseBean and HomeListBean, so code moving a
         * price between them must convert it.
         */
        public String price;
        public int direction;

        public long getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getHouse_info_all() {
            return house_info_all;
        }

        public String getLabel() {
            return label;
        }

        public int getBuilt_up() {
            return built_up;
        }

        public int getBedroom() {
            return bedroom;
        }

        public int getLiving_room() {
            return living_room;
        }

        public int getToilet() {
            return toilet;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * The merchant of the lease; function holds its switches.
     */
    public static class BusinessBean implements Serializable {

        /**
         * The switches of the merchant; getFunction returns null when the field was never filled.
         */
        public FunctionBean function;

        public FunctionBean getFunction() {
            return function;
        }

        public static class FunctionBean implements Serializable {

            /**
             * A boolean switch read through isSign_required_ID_card; it is false unless it is set.
             */
            public boolean sign_required_ID_card;

            public boolean isSign_required_ID_card() {
                return sign_required_ID_card;
            }
        }
    }

    /**
     * Each entry holds only a file url.
     */
    public static class VouchersListBean implements Serializable {

        public String file_url;

        public String getFile_url() {
            return file_url;
        }
    }

    public static class LeaseImagesListBean implements Serializable {

        public String file_url;

        public String getFile_url() {
            return file_url;
        }
    }

    /**
     * The constructor sets both fields; only the url has a getter.
     */
    public static class PersonImagesListBean implements Serializable {

        public long id;
        public String file_url;

        public PersonImagesListBean(long id, String file_url) {
            this.id = id;
            this.file_url = file_url;
        }

        public String getFile_url() {
            return file_url;
        }
    }

    /**
     * One bill line: a type given by id and name, an amount as a double, and a free remark.
     */
    public static class BillsBean implements Serializable {

        public int bills_type_id;
        public String bills_type_name;
        public double amount;
        public String remark;

        public int getBills_type_id() {
            return bills_type_id;
        }

        public String getBills_type_name() {
            return bills_type_name;
        }

        public double getAmount() {
            return amount;
        }

        public String getRemark() {
            return remark;
        }
    }
}
