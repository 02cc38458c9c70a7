/*
 * Plain holder for one lease in the picker; each field has a getter.
 */
package com.example.jiajiale.bean;

/**
 * One lease of an order, as offered by the lease picker of the order detail.
 */
public class OrderLeaseBean {

    public long id;
    /**
     * LeaseDialogFragment.statusText maps this value: -1, 0 and 1 have their own labels, and any
     * other value falls to "已签约".
     */
    public int status;
    public String follow;
    public int lease_type;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getFollow() {
        return follow;
    }

    public int getLease_type() {
        return lease_type;
    }
}
