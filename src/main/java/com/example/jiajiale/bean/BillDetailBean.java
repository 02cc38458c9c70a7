/*
 * Describes one bill in detail: its amounts, dates, parties and status as public fields without
 * accessors, plus write_off_list of PaysLog entries and vouchers_list of HouseFile_ entries. Both
 * nested types are inner (non-static) classes, so each instance is tied to an enclosing
 * BillDetailBean.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;
import java.util.List;

public class BillDetailBean implements Serializable {
    /**
     * id, bills_type_id and lease_id are boxed Long so they can be null; unboxing a null one into
     * a long throws NullPointerException.
     */
    public Long id;

    public String actual_amount;
    /**
     * amount, discount_amount and split_amount are floats, so they carry float rounding (0.1f is
     * not exactly 0.1), while actual_amount is a String.
     */
    public float amount;
    public String bills_end;
    public String bills_start;
    public Long bills_type_id;
    public String bills_type_name;
    public String create_time;
    public String customs_name;
    public String customs_phone;
    public String defray_time;
    public String defray_time_md;
    public String defray_time_y;
    public float discount_amount;
    public String discount_remark;
    public String house_info;
    public Long lease_id;
    public String payee;
    public String period;
    public int postponed;
    public String remark;
    public int split;
    public float split_amount;
    public int status;
    public String status_str;
    public String vouchers;
    public List<PaysLog> write_off_list;
    public List<HouseFile_> vouchers_list;

    public int collect_type;

    public String collect_time;
    public String collect_time_md;
    public String collect_time_y;

    /**
     * As an inner class it can only be created with new through an enclosing BillDetailBean, and
     * Java serialization of it also writes that enclosing object.
     */
    public class HouseFile_ implements Serializable {
        public Long id;
        public String label;
        public String file_url;
        public String file_ico;
        public Integer file_type;
    }

    public class PaysLog implements Serializable {
        public long id;
        public double actual_amount;
        public double collect_amount;
        public String collect_name;
        public String create_user;
        public String collect_time;
        public int collect_type;
        public String collect_vouchers;
        public String collect_remark;
        /**
         * fee and landlord_amount are boxed Double and may be null. create_user, fee, type and
         * landlord_amount have no accessors, and actual_amount has only a getter.
         */
        public Double fee;

        public int type;

        public Double landlord_amount;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public double getActual_amount() {
            return actual_amount;
        }

        public double getCollect_amount() {
            return collect_amount;
        }

        public void setCollect_amount(double collect_amount) {
            this.collect_amount = collect_amount;
        }

        public String getCollect_name() {
            return collect_name;
        }

        public void setCollect_name(String collect_name) {
            this.collect_name = collect_name;
        }

        public String getCollect_time() {
            return collect_time;
        }

        public void setCollect_time(String collect_time) {
            this.collect_time = collect_time;
        }

        public int getCollect_type() {
            return collect_type;
        }

        public void setCollect_type(int collect_type) {
            this.collect_type = collect_type;
        }

        public String getCollect_vouchers() {
            return collect_vouchers;
        }

        public void setCollect_vouchers(String collect_vouchers) {
            this.collect_vouchers = collect_vouchers;
        }

        public String getCollect_remark() {
            return collect_remark;
        }

        public void setCollect_remark(String collect_remark) {
            this.collect_remark = collect_remark;
        }
    }
}
