/*
 * Holds one lease entry for a bill list: lease and house ids, the customer's name and phone, house
 * text, and several flags and int codes. Only some fields have accessors; lease_id, repair,
 * wb_time, clean, source and bills_merge are used through the public fields.
 */
package com.example.jiajiale.bean;

public class BillListBean {

    public long lease_id;
    public String customs_name;
    public String customs_phone;
    public long house_id;
    public String house_info;
    public boolean online_payment;

    public long getHouse_id() {
        return house_id;
    }

    public void setHouse_id(long house_id) {
        this.house_id = house_id;
    }

    public boolean isOnline_payment() {
        return online_payment;
    }

    public void setOnline_payment(boolean online_payment) {
        this.online_payment = online_payment;
    }

    public boolean repair;
    /**
     * wb_time is an int here, while AddSignBody.wb_time is a boolean.
     */
    public int wb_time;
    public boolean clean;
    public int source;
    public boolean bills_merge;

    public void setHouse_info(String house_info) {
        this.house_info = house_info;
    }

    public String getHouse_info() {
        return house_info;
    }

    public String getCustoms_name() {
        return customs_name;
    }

    public String getCustoms_phone() {
        return customs_phone;
    }
}
