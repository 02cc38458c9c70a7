/*
 * Holds the detail of one bill: many of the same flat fields as ManageBillBean, plus
 * discount_amount, discount_remark and two lists whose element types are nested classes of
 * BillDetailBean. Every accessor reads or writes its field directly, and nothing is derived,
 * validated or copied. A list passed to setWrite_off_list is therefore kept as that same object,
 * and later changes to it show through the getter. remark, notes, discount_amount, discount_remark
 * and vouchers_list have no accessors and are reached only as public fields. A static nested
 * VouchersListBean holds one file entry as an id, a url, an icon and a type.
 */
package com.example.jiajiale.bean;

import java.util.List;

public class ManageBillDetailBean {

    /**
     * Until written, strings and lists are null and numbers are 0, so a bean created before its
     * data is filled reads as empty values, not as missing fields.
     */
    public long id;
    public String branch_name;
    public String payee;
    public String house_info;
    public double amount;
    public double actual_amount;
    public String amount_str;
    public String actual_amount_str;
    public int bills_type_id;
    public String bills_type_name;
    public String collect_time;
    public String collect_time_md;
    public String collect_time_y;
    public String create_time;
    public String create_time_s;
    public boolean light_trust;
    public String customs_name;
    public String customs_phone;
    /**
     * discount_amount has no accessor, and nothing here subtracts it from amount or actual_amount,
     * so any net figure after a discount has to be computed by callers.
     */
    public double discount_amount;
    public String discount_remark;
    public long lease_id;
    public String remark;
    public String notes;
    public String defray_time;
    public String defray_time_md;
    public String defray_time_y;
    public String period;
    public String bills_start;
    public String bills_end;
    /**
     * status and status_str, like amount and amount_str, are independent fields; updating one
     * leaves the other untouched.
     */
    public int status;
    public int postponed;
    public int split;
    public String status_str;
    public String range_str;
    /**
     * Both lists are stored by reference and stay null until assigned; no empty list is created
     * here, so code that iterates them must check for null first.
     */
    public List<BillDetailBean.PaysLog> write_off_list;
    /**
     * Uses BillDetailBean.HouseFile_ as its element type, not the nested VouchersListBean declared
     * below, and has neither getter nor setter.
     */
    public List<BillDetailBean.HouseFile_> vouchers_list;

    public String getRange_str() {
        return range_str;
    }

    public void setRange_str(String range_str) {
        this.range_str = range_str;
    }

    public String getActual_amount_str() {
        return actual_amount_str;
    }

    public void setActual_amount_str(String actual_amount_str) {
        this.actual_amount_str = actual_amount_str;
    }


    public int getSplit() {
        return split;
    }

    public void setSplit(int split) {
        this.split = split;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getDefray_time_md() {
        return defray_time_md;
    }

    public void setDefray_time_md(String defray_time_md) {
        this.defray_time_md = defray_time_md;
    }

    public String getDefray_time_y() {
        return defray_time_y;
    }

    public void setDefray_time_y(String defray_time_y) {
        this.defray_time_y = defray_time_y;
    }

    public String getCreate_time_s() {
        return create_time_s;
    }

    public void setCreate_time_s(String create_time_s) {
        this.create_time_s = create_time_s;
    }

    public String getCollect_time_md() {
        return collect_time_md;
    }

    public void setCollect_time_md(String collect_time_md) {
        this.collect_time_md = collect_time_md;
    }

    public String getCollect_time_y() {
        return collect_time_y;
    }

    public void setCollect_time_y(String collect_time_y) {
        this.collect_time_y = collect_time_y;
    }
     /**
      * Declared among the methods rather than with the other fields; in Java its position does not
      * matter, and like the other doubles it starts at 0.0.
      */
     public double actual_amount_f;
     public double getActual_amount_f() {
        return actual_amount_f;
    }

    public void setActual_amount_f(double actual_amount_f) {
        this.actual_amount_f = actual_amount_f;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getHouse_info() {
        return house_info;
    }

    public void setHouse_info(String house_info) {
        this.house_info = house_info;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getActual_amount() {
        return actual_amount;
    }

    public void setActual_amount(double actual_amount) {
        this.actual_amount = actual_amount;
    }

    public String getAmount_str() {
        return amount_str;
    }

    public void setAmount_str(String amount_str) {
        this.amount_str = amount_str;
    }

    public int getBills_type_id() {
        return bills_type_id;
    }

    public void setBills_type_id(int bills_type_id) {
        this.bills_type_id = bills_type_id;
    }

    public String getBills_type_name() {
        return bills_type_name;
    }

    public void setBills_type_name(String bills_type_name) {
        this.bills_type_name = bills_type_name;
    }

    public String getCollect_time() {
        return collect_time;
    }

    public void setCollect_time(String collect_time) {
        this.collect_time = collect_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public boolean isLight_trust() {
        return light_trust;
    }

    public void setLight_trust(boolean light_trust) {
        this.light_trust = light_trust;
    }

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

    public long getLease_id() {
        return lease_id;
    }

    public void setLease_id(long lease_id) {
        this.lease_id = lease_id;
    }

    public String getDefray_time() {
        return defray_time;
    }

    public void setDefray_time(String defray_time) {
        this.defray_time = defray_time;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPostponed() {
        return postponed;
    }

    public void setPostponed(int postponed) {
        this.postponed = postponed;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this bean's write_off_list;
     * returns null if nothing has been set.
     */
    public List<BillDetailBean.PaysLog> getWrite_off_list() {
        return write_off_list;
    }

    public void setWrite_off_list(List<BillDetailBean.PaysLog> write_off_list) {
        this.write_off_list = write_off_list;
    }

    /**
     * Being static, it can be created without a ManageBillDetailBean instance, for example with
     * new ManageBillDetailBean.VouchersListBean().
     */
    public static class VouchersListBean {

        public long id;
        public String file_url;
        public String file_ico;
        /**
         * file_type is a bare int code; this class gives its values no meaning and does not check
         * them against file_url or file_ico.
         */
        public int file_type;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public String getFile_ico() {
            return file_ico;
        }

        public void setFile_ico(String file_ico) {
            this.file_ico = file_ico;
        }

        public int getFile_type() {
            return file_type;
        }

        public void setFile_type(int file_type) {
            this.file_type = file_type;
        }
    }
}
