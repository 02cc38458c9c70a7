/*
 * Holds one record of house text, two prices kept as Strings, an int month count and a
 * sale_business String, each with a plain getter and setter.
 */
package com.example.jiajiale.bean;

public class CheckinlogBean {

    public String house_info;
    public String invite_price;
    public String rent_price;
    /**
     * Defaults to 0 when unset; the two prices are Strings, so they must be parsed before any
     * arithmetic and may be null.
     */
    public int month_count;
    /**
     * A String here, while CityStateBean.sale_business is a boolean.
     */
    public String sale_business;

    public String getHouse_info() {
        return house_info;
    }

    public void setHouse_info(String house_info) {
        this.house_info = house_info;
    }

    public String getInvite_price() {
        return invite_price;
    }

    public void setInvite_price(String invite_price) {
        this.invite_price = invite_price;
    }

    public String getRent_price() {
        return rent_price;
    }

    public void setRent_price(String rent_price) {
        this.rent_price = rent_price;
    }

    public int getMonth_count() {
        return month_count;
    }

    public void setMonth_count(int month_count) {
        this.month_count = month_count;
    }

    public String getSale_business() {
        return sale_business;
    }

    public void setSale_business(String sale_business) {
        this.sale_business = sale_business;
    }

}
