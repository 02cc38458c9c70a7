/*
 * Holds one list row's values in public fields. Only customer name and phone, status, price, id,
 * house info, manager name, rent price and rent dates have accessors; the rest are used as fields
 * directly, and no method derives or checks anything.
 */
package com.example.jiajiale.bean;

public class ExaListBean {

    public long id;
    public String customs_name;
    public String customs_phone;

    /**
     * invite_name and invite_phone, like stage, deposit, deposit_remark, the date fields,
     * latest_sign and follow, have no accessors.
     */
    public String invite_name;
    public String invite_phone;

    public int status;
    public int stage;
    public String house_info;
    public String manager_name;
    public double rent_price;
    /**
     * price is an int while rent_price is a double and house_price a String, so the three are
     * stored in unrelated types.
     */
    public int price;
    public double deposit;
    public String deposit_remark;
    public String create_time;
    public String house_price;
    public String create_date;
    public String rent_begin;
    public String rent_end;
    public String latest_sign;
    public String follow;

    public String getCustoms_name() {
        return customs_name;
    }

    public void setCustoms_name(String customs_name) {
        this.customs_name = customs_name;
    }

    public String getCustoms_phone() {
        return customs_phone;
    }

    public void setCustoms_phone(String customs_phone) {
        this.customs_phone = customs_phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getHouse_info() {
        return house_info;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public void setHouse_info(String house_info) {
        this.house_info = house_info;
    }

    public String getManager_name() {
        return manager_name;
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public double getRent_price() {
        return rent_price;
    }

    public void setRent_price(double rent_price) {
        this.rent_price = rent_price;
    }

    public String getRent_begin() {
        return rent_begin;
    }

    public void setRent_begin(String rent_begin) {
        this.rent_begin = rent_begin;
    }

    public String getRent_end() {
        return rent_end;
    }

    public void setRent_end(String rent_end) {
        this.rent_end = rent_end;
    }

}
