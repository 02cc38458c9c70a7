/*
 * Holds one bill record as flat public fields, and each getter and setter pair reads or writes the
 * same field with no checks or conversion. No method derives one field from another. The display
 * strings (amount_str, status_str, range_str) and the split dates (collect_time_md with
 * collect_time_y, defray_time_md with defray_time_y) change only when they are written themselves.
 * Because the fields are public, a direct write and a setter call do the same thing, and nothing
 * is notified of either. The only state beyond plain storage is ischeck, which starts out false.
 */
package com.example.jiajiale.bean;

public class ManageBillBean {

    public long id;
    /**
     * Until written, every String field here is null, numeric fields are 0 and booleans are false,
     * so code that reads a freshly built bean must handle null strings.
     */
    public String branch_name;
    public String payee;
    public String customs_name;
    public String customs_phone;
    public boolean light_trust;
    public String house_info;
    /**
     * Text form of the amount, kept apart from the double amount declared further down; setAmount
     * does not touch this string, so both must be written for them to agree.
     */
    public String amount_str;
    /**
     * actual_amount_str has no getter or setter in this class, unlike its neighbours, so it is
     * read and written only as a public field.
     */
    public String actual_amount_str;
    public int bills_type_id;
    /**
     * collect_time is stored whole; its month-day and year parts live in collect_time_md and
     * collect_time_y, and no code here cuts them from this string.
     */
    public String collect_time;
    public String defray_time;
    public String create_time;
    public String remark;
    public String period;
    public String bills_start;
    public String bills_end;
    public String status_str;
    public String range_str;
    public String bills_type_name;
    public String carry_over_amount;
    public double amount;
    public double actual_amount;
    public long lease_id;
    public int collect_type;
    public String notes;
    public String vouchers;
    /**
     * A third actual-amount value beside actual_amount and actual_amount_str; nothing here ties
     * the three together, so each caller chooses which one it fills and reads.
     */
    public double actual_amount_f;
    public String collect_time_md;
    public String collect_time_y;
    public String defray_time_md;
    public String defray_time_y;
    public String create_time_s;
    /**
     * status, postponed and split are bare int codes that this class never interprets or
     * range-checks, and status_str is a separate text that is not computed from status.
     */
    public int status;
    public int postponed;
    public int split;
    /**
     * The only field given an explicit initial value, so every new bean starts unchecked; only
     * setIscheck or a direct field write changes it afterwards.
     */
    public boolean ischeck=false;

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    /**
     * Returns the stored code unchanged; setStatus leaves status_str as it was, so a status change
     * needs both fields written to keep code and text in step.
     */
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

    public int getSplit() {
        return split;
    }

    public void setSplit(int split) {
        this.split = split;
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

    public double getActual_amount_f() {
        return actual_amount_f;
    }

    public void setActual_amount_f(double actual_amount_f) {
        this.actual_amount_f = actual_amount_f;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getRange_str() {
        return range_str;
    }

    public void setRange_str(String range_str) {
        this.range_str = range_str;
    }

    public String getBills_type_name() {
        return bills_type_name;
    }

    public void setBills_type_name(String bills_type_name) {
        this.bills_type_name = bills_type_name;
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

    public long getLease_id() {
        return lease_id;
    }

    public void setLease_id(long lease_id) {
        this.lease_id = lease_id;
    }

    public int getCollect_type() {
        return collect_type;
    }

    public void setCollect_type(int collect_type) {
        this.collect_type = collect_type;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getVouchers() {
        return vouchers;
    }

    public void setVouchers(String vouchers) {
        this.vouchers = vouchers;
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

    public boolean isLight_trust() {
        return light_trust;
    }

    public void setLight_trust(boolean light_trust) {
        this.light_trust = light_trust;
    }

    public String getHouse_info() {
        return house_info;
    }

    public void setHouse_info(String house_info) {
        this.house_info = house_info;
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

    public String getCollect_time() {
        return collect_time;
    }

    public void setCollect_time(String collect_time) {
        this.collect_time = collect_time;
    }

    public String getDefray_time() {
        return defray_time;
    }

    public void setDefray_time(String defray_time) {
        this.defray_time = defray_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
}
