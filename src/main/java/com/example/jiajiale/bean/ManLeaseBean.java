/*
 * Plain holder for one lease row; the dates stay as strings, and only light_trust lacks a getter.
 */
package com.example.jiajiale.bean;

/**
 * One lease in a house's lease list.
 */
public class ManLeaseBean {

    public long id;
    /**
     * A boolean flag exposed through isShow_bills.
     */
    public boolean show_bills;
    public String rent_begin;
    public String rent_end;
    /**
     * An int with no getter, read only through the field.
     */
    public int light_trust;

    public long getId() {
        return id;
    }

    public boolean isShow_bills() {
        return show_bills;
    }

    public String getRent_begin() {
        return rent_begin;
    }

    public String getRent_end() {
        return rent_end;
    }
}
