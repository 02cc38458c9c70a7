/*
 * Holds a count and a list of DataListBean house records. count is a separate int, and no code
 * here keeps it equal to dataList.size(). DataListBean entries are also the items that
 * MerchAllBean.HouseBig groups together. Accessors read and write fields directly with no checks.
 * toilet, living_room, bedroom, built_up, direction and is_show have no accessors, and vacant_days
 * has only a getter, so those fields are written through their public names.
 */
package com.example.jiajiale.bean;

import java.util.List;

public class MerchHomeBean {

    /**
     * count can differ from the list length, for example 20 alongside a list of 10 entries,
     * because nothing here compares the two; dataList.size() gives the number of entries actually
     * held.
     */
    public int count;
    /**
     * Null until setDataList or a direct write; the getter returns this same list object, not a
     * copy.
     */
    public List<DataListBean> dataList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {

        public long id;
        public long master_id;
        /**
         * price is an int while rental_price below is a double; they are stored separately, and
         * neither is derived from the other.
         */
        public int price;
        public int status;
        public String code_num;
        public int district_id;
        public String district_addr;
        public String district_name;
        public int toilet;
        public int living_room;
        public int source;
        public int bedroom;
        public int built_up;
        public int direction;
        public int expiry_days;
        public int hb_expiry_days;
        public String house_record;
        /**
         * Has a getter but no setter, so it is written only through this public field.
         */
        public int vacant_days;
        public double rental_price;//当前租金
        public String lease_end;
        public String tenant_name;
        public String house_info_all;
    /**
     * is_show and light_trust sit at a shallower indent but are still fields of DataListBean,
     * because its closing brace comes after isLight_trust.
     */
    public int is_show;
    public int light_trust;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getMaster_id() {
            return master_id;
        }

        public void setMaster_id(long master_id) {
            this.master_id = master_id;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCode_num() {
            return code_num;
        }

        public void setCode_num(String code_num) {
            this.code_num = code_num;
        }

        public int getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(int district_id) {
            this.district_id = district_id;
        }

        public String getDistrict_addr() {
            return district_addr;
        }

        public void setDistrict_addr(String district_addr) {
            this.district_addr = district_addr;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getExpiry_days() {
            return expiry_days;
        }

        public void setExpiry_days(int expiry_days) {
            this.expiry_days = expiry_days;
        }

        public int getHb_expiry_days() {
            return hb_expiry_days;
        }

        public void setHb_expiry_days(int hb_expiry_days) {
            this.hb_expiry_days = hb_expiry_days;
        }

        public String getHouse_record() {
            return house_record;
        }

        public void setHouse_record(String house_record) {
            this.house_record = house_record;
        }

        public int getVacant_days() {
            return vacant_days;
        }

        public double getRental_price() {
            return rental_price;
        }

        public void setRental_price(double rental_price) {
            this.rental_price = rental_price;
        }

        public String getLease_end() {
            return lease_end;
        }

        public void setLease_end(String lease_end) {
            this.lease_end = lease_end;
        }

        public String getTenant_name() {
            return tenant_name;
        }

        public void setTenant_name(String tenant_name) {
            this.tenant_name = tenant_name;
        }

        public String getHouse_info_all() {
            return house_info_all;
        }

        public void setHouse_info_all(String house_info_all) {
            this.house_info_all = house_info_all;
        }

/**
 * Returns the raw int, not a boolean, so callers compare it with a value instead of testing it
 * directly, unlike the boolean light_trust in the two bill beans.
 */
public int isLight_trust() {
        return light_trust;
    }

}
}
