/*
 * Holds one bill view: the period, the pay time, a numeric total, a String actual total and a list
 * of DetailsBean line items. Both classes are Serializable, and DetailsBean is static nested, so
 * it serializes without an enclosing BilllookBean. actualTotalAmount has no accessor and is read
 * and written through its public field.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;
import java.util.List;

public class BilllookBean implements Serializable {

    public List<DetailsBean> details;
    /**
     * A double, so a value never set reads as 0.0; actualTotalAmount stays a String that is null
     * when absent.
     */
    public double totalAmount;
    public String actualTotalAmount;
    public String period;
    public String defray_time;

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setDefray_time(String defray_time) {
        this.defray_time = defray_time;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getPeriod() {
        return period;
    }

    public String getDefray_time() {
        return defray_time;
    }

    /**
     * Unlike BillBean.ListBean.DetailsBean, amount here is a double. carry_over_amount and
     * actual_amount stay Strings with no accessors.
     */
    public static class DetailsBean implements Serializable{

        public String carry_over_amount;
        public String actual_amount;
        public String name;
        public double amount;
        public String range_str;
        public String remark;

        public void setName(String name) {
            this.name = name;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setRange_str(String range_str) {
            this.range_str = range_str;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getName() {
            return name;
        }

        public double getAmount() {
            return amount;
        }

        public String getRange_str() {
            return range_str;
        }

        public String getRemark() {
            return remark;
        }
    }
}
