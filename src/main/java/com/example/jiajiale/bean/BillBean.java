/*
 * Groups bill entries by period: period_current holds one period String, period_all holds a list
 * of period Strings, and list holds ListBean entries that each can carry DetailsBean line items.
 * Every field on all three classes is public and the accessors only read or write one field each,
 * so nothing checks that period_current appears in period_all or that any amount matches its
 * details. Fields never set keep Java defaults: null for Strings and lists, 0 for numbers and
 * false for booleans.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;
import java.util.List;

public class BillBean {

    public String period_current;
    /**
     * May be null when no list was set; getList returns the stored reference, so callers that
     * change it change this bean's list.
     */
    public List<ListBean> list;
    /**
     * A plain list of Strings; no ordering or uniqueness is imposed here.
     */
    public List<String> period_all;

    public void setPeriod_current(String period_current) {
        this.period_current = period_current;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPeriod_all(List<String> period_all) {
        this.period_all = period_all;
    }

    public String getPeriod_current() {
        return period_current;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<String> getPeriod_all() {
        return period_all;
    }

    /**
     * Implements Serializable while BillBean does not, and as a static nested class it holds no
     * reference to a BillBean, so a ListBean can be serialized on its own when its details list is
     * serializable.
     */
    public static class ListBean implements Serializable {

        public String ids;
        public List<DetailsBean> details;

        public String getIds() {
            return ids;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * Amounts are mixed: these four are Strings, while amount below is a double, so any
         * arithmetic must parse the Strings first, and an absent one is null rather than 0. These
         * four fields have no setters; getters exist only for totalAmount and actual_amount.
         */
        public String totalAmount;
        public String carry_over_amount;
        public String actualTotalAmount;
        public String actual_amount;
        /**
         * id and lease_id are long here, while DetailsBean.id is a String.
         */
        public long id;
        public long lease_id;
        public int bills_type_id;
        public String bills_type_name;
        public double amount;
        public String customs_name;
        public String customs_phone;
        public String house_info;
        public String period;
        public String defray_time;
        public int status;
        public String status_str;
        public String payee;
        public String remark;
        public int split;
        public String bills_start;
        public String bills_end;
        /**
         * Starts false for every new entry and is changed only by setIscheck or a direct
         * assignment.
         */
        public boolean ischeck=false;
        public int postponed;

        public int getPostponed(){
            return postponed;
        }

        public void setPostponed(int postponed){
            this.postponed = postponed;
        }

        public int getSplit() {
            return split;
        }

        public void setSplit(int split) {
            this.split = split;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLease_id(long lease_id) {
            this.lease_id = lease_id;
        }

        public void setBills_type_id(int bills_type_id) {
            this.bills_type_id = bills_type_id;
        }

        public void setBills_type_name(String bills_type_name) {
            this.bills_type_name = bills_type_name;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCustoms_name(String customs_name) {
            this.customs_name = customs_name;
        }

        public void setCustoms_phone(String customs_phone) {
            this.customs_phone = customs_phone;
        }

        public void setHouse_info(String house_info) {
            this.house_info = house_info;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setDefray_time(String defray_time) {
            this.defray_time = defray_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_str(String status_str) {
            this.status_str = status_str;
        }

        public void setPayee(String payee) {
            this.payee = payee;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getId() {
            return id;
        }

        public long getLease_id() {
            return lease_id;
        }

        public int getBills_type_id() {
            return bills_type_id;
        }

        public String getBills_type_name() {
            return bills_type_name;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getActual_amount() {
            return actual_amount;
        }

        public double getAmount() {
            return amount;
        }

        public String getCustoms_name() {
            return customs_name;
        }

        public String getCustoms_phone() {
            return customs_phone;
        }

        public String getHouse_info() {
            return house_info;
        }

        public String getPeriod() {
            return period;
        }

        public String getDefray_time() {
            return defray_time;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_str() {
            return status_str;
        }

        public String getPayee() {
            return payee;
        }

        public String getRemark() {
            return remark;
        }

        public String getBills_start() {
            return bills_start;
        }

        public void setBills_start(String bills_start) {
            this.bills_start = bills_start;
        }

        public String getBills_end() {
            return bills_end;
        }

        public void setBills_end(String bills_end) {
            this.bills_end = bills_end;
        }

        /**
         * Line items of one ListBean; amount and id are Strings here. actual_amount and
         * carry_over_amount have neither getter nor setter, and status and split have getters but
         * no setters, so those are written through the public fields.
         */
        public static class DetailsBean implements Serializable {

            public String actual_amount;
            public String carry_over_amount;
            public String name;
            public String amount;
            public String range_str;
            public String remark;
            public String id;
            public int status;
            public int split;

            public String getAmount() {
                return amount;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRange_str() {
                return range_str;
            }

            public String getRemark() {
                return remark;
            }

            public int getStatus() {
                return status;
            }

            public int getSplit() {
                return split;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRange_str(String range_str) {
                this.range_str = range_str;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
