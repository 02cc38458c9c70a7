/*
 * Holds one order's details: the two order ids, customer, house and manager text, rent period
 * strings, the deposit and several prices, status codes, a month count, a light_trust flag, and
 * two lists. logs holds ClientBean.ActLog_ entries and vouchers_list holds the nested
 * VouchersListBean. Every field is public and has a getter and setter that only store and return
 * the value, and lists are handed out as the same reference, not copies.
 */
package com.example.jiajiale.bean;

import java.util.List;

public class ExaOrderBean {

    /**
     * The element type is ClientBean.ActLog_, not the nested LogsBean declared below, so LogsBean
     * objects cannot be stored in this list.
     */
    public List<ClientBean.ActLog_> logs;

    public long id; //总单ID
    public long lease_id;   //分单ID
    public String customs_name;
    public String customs_phone;
    public double deposit;
    public String house_info;
    /**
     * Rent dates are plain strings; nothing here parses them or checks that rent_begin comes
     * before rent_end.
     */
    public String rent_begin;
    public String rent_end;
    public int source;
    public int status;
    /**
     * Stored independently of rent_begin and rent_end; nothing recomputes it when the dates
     * change.
     */
    public int month_count;

    public double rent_price;
    public double invite_price;
    /**
     * An int, while rent_price and invite_price are doubles, so mixing them in a calculation
     * widens this value to double.
     */
    public int house_price;
    public String manager_name;
    public String manager_phone;

    public boolean light_trust;
    public List<VouchersListBean> vouchers_list;

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public String getManager_phone() {
        return manager_phone;
    }

    public void setManager_phone(String manager_phone) {
        this.manager_phone = manager_phone;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this order; null until
     * assigned.
     */
    public List<VouchersListBean> getVouchers_list() {
        return vouchers_list;
    }

    public void setVouchers_list(List<VouchersListBean> vouchers_list) {
        this.vouchers_list = vouchers_list;
    }

    public boolean isLight_trust() {
        return light_trust;
    }

    public void setLight_trust(boolean light_trust) {
        this.light_trust = light_trust;
    }

    public List<ClientBean.ActLog_> getLogs() {
        return logs;
    }

    public void setLogs(List<ClientBean.ActLog_> logs) {
        this.logs = logs;
    }

    public double getInvite_price() {
        return invite_price;
    }

    public void setInvite_price(double invite_price) {
        this.invite_price = invite_price;
    }

    public String getManager_name() {
        return manager_name;
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public int getHouse_price() {
        return house_price;
    }

    public void setHouse_price(int house_price) {
        this.house_price = house_price;
    }

    public double getRent_price() {
        return rent_price;
    }

    public void setRent_price(double rent_price) {
        this.rent_price = rent_price;
    }

    public int getMonth_count() {
        return month_count;
    }

    public void setMonth_count(int month_count) {
        this.month_count = month_count;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLease_id() {
        return lease_id;
    }

    public void setLease_id(long lease_id) {
        this.lease_id = lease_id;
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



    public String getHouse_info() {
        return house_info;
    }

    public void setHouse_info(String house_info) {
        this.house_info = house_info;
    }

    public String getRent_begin() {
        return rent_begin;
    }

    public void setRent_begin(String rent_begin) {
        this.rent_begin = rent_begin;
    }

    public String getRent_end() {
        return rent_end;
    }

    public void setRent_end(String rent_end) {
        this.rent_end = rent_end;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * One attached file: an id, icon and file address strings, and an int file_type code.
     * ExaReceverBean declares a separate class with the same fields.
     */
    public static class VouchersListBean {

        public long id;
        public String file_ico;
        public String file_url;
        public int file_type;

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public int getFile_type() {
            return file_type;
        }

        public void setFile_type(int file_type) {
            this.file_type = file_type;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getFile_ico() {
            return file_ico;
        }

        public void setFile_ico(String file_ico) {
            this.file_ico = file_ico;
        }

    }

    /**
     * A log entry holding create_date with its _h, _md and _y variants, create_time, notic and
     * remark, all as strings. Each is set separately and none is computed from another.
     */
    public static class LogsBean {

        public String create_date;
        public String create_date_h;
        public String create_date_md;
        public String create_date_y;
        public String create_time;
        public String notic;
        public String remark;

        public String getNotic() {
            return notic;
        }

        public void setNotic(String notic) {
            this.notic = notic;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getCreate_date_h() {
            return create_date_h;
        }

        public void setCreate_date_h(String create_date_h) {
            this.create_date_h = create_date_h;
        }

        public String getCreate_date_md() {
            return create_date_md;
        }

        public void setCreate_date_md(String create_date_md) {
            this.create_date_md = create_date_md;
        }

        public String getCreate_date_y() {
            return create_date_y;
        }

        public void setCreate_date_y(String create_date_y) {
            this.create_date_y = create_date_y;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
