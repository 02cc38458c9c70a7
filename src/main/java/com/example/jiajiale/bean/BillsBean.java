/*
 * Carries one bill line built by the caller: a type id and name, a float amount, a remark and an
 * uneditable flag.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;

public class BillsBean implements Serializable {
    public int bills_type_id;
    public float amount;
    public String remark;
    public String bills_type_name;
    /**
     * Has no getter or setter and is read through the public field; nothing in this class stops
     * the setters from changing a line marked uneditable.
     */
    public boolean uneditable;

    /**
     * The only constructor takes all five values, so new needs each one. Arguments are stored as
     * passed, so remark and bills_type_name may be null.
     */
    public BillsBean(int bills_type_id, float amount, String remark, String bills_type_name,boolean uneditable) {
        this.bills_type_id = bills_type_id;
        this.amount = amount;
        this.remark = remark;
        this.bills_type_name = bills_type_name;
        this.uneditable=uneditable;
    }

    public int getBills_type_id() {
        return bills_type_id;
    }

    public void setBills_type_id(int bills_type_id) {
        this.bills_type_id = bills_type_id;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBills_type_name() {
        return bills_type_name;
    }

    public void setBills_type_name(String bills_type_name) {
        this.bills_type_name = bills_type_name;
    }

}
