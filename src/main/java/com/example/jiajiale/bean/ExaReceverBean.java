/*
 * Holds the same values as ExaHomeBean except deposit_type and light_trust, and adds two lists:
 * logs of ClientBean.ActLog_ and vouchers_list of ClientBean.VouchersListBean. Each field is
 * public and has a getter and setter that only store and return it, so reads and writes through
 * either route reach the same state. The nested LogsBean and VouchersListBean declared here are
 * not the element types of these lists.
 */
package com.example.jiajiale.bean;

import java.util.List;

public class ExaReceverBean {


    public int business_id;
    public long orders_id;
    public String customs_name;
    public String customs_phone;
    public int source;
    public String latest_sign;
    public String create_time;
    /**
     * price and deposit are text, as in ExaHomeBean, while ExaOrderBean keeps deposit as a double,
     * so moving a value between them needs parsing.
     */
    public String price;
    public String deposit_remark;
    public int branch_id;
    public int status;
    public String house_info;
    /**
     * Independent strings, as in ExaHomeBean; setting create_time does not update the _h or _d
     * forms.
     */
    public String create_time_h;
    public String create_time_d;
    public String manager_name;
    public int stage;
    public String deposit;
    public int deposit_status;

    public List<ClientBean.ActLog_> logs;
    /**
     * The element type is ClientBean.VouchersListBean. The nested ExaReceverBean.VouchersListBean
     * below has the same simple name but is a different class, so code that imports or qualifies
     * the name must pick the ClientBean one to fill this list.
     */
    public List<ClientBean.VouchersListBean> vouchers_list;

    /**
     * Returns the list reference itself; null until setLogs or a direct field write assigns it.
     */
    public List<ClientBean.ActLog_> getLogs() {
        return logs;
    }

    public void setLogs(List<ClientBean.ActLog_> logs) {
        this.logs = logs;
    }

    public List<ClientBean.VouchersListBean> getVouchers_list() {
        return vouchers_list;
    }

    public void setVouchers_list(List<ClientBean.VouchersListBean> vouchers_list) {
        this.vouchers_list = vouchers_list;
    }

    public String getDeposit_remark() {
        return deposit_remark;
    }

    public void setDeposit_remark(String deposit_remark) {
        this.deposit_remark = deposit_remark;
    }

    public int getDeposit_status() {
        return deposit_status;
    }

    public void setDeposit_status(int deposit_status) {
        this.deposit_status = deposit_status;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getManager_name() {
        return manager_name;
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public String getCreate_time_h() {
        return create_time_h;
    }

    public void setCreate_time_h(String create_time_h) {
        this.create_time_h = create_time_h;
    }

    public String getCreate_time_d() {
        return create_time_d;
    }

    public void setCreate_time_d(String create_time_d) {
        this.create_time_d = create_time_d;
    }

    public String getHouse_info() {
        return house_info;
    }

    public void setHouse_info(String house_info) {
        this.house_info = house_info;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public long getOrders_id() {
        return orders_id;
    }

    public void setOrders_id(long orders_id) {
        this.orders_id = orders_id;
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

    public String getLatest_sign() {
        return latest_sign;
    }

    public void setLatest_sign(String latest_sign) {
        this.latest_sign = latest_sign;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(int branch_id) {
        this.branch_id = branch_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Has the same seven string fields as ExaOrderBean.LogsBean but is declared again as its own
     * class, so an instance of one cannot be assigned to the other.
     */
    public static class LogsBean {

        public String create_date;
        public String create_date_h;
        public String create_date_md;
        public String create_date_y;
        public String notic;
        public String remark;
        public String create_time;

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

        public String getNotic() {
            return notic;
        }

        public void setNotic(String notic) {
            this.notic = notic;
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

    /**
     * Has the same four fields as ExaOrderBean.VouchersListBean but is a separate class; file_type
     * is an int code stored without checks.
     */
    public static class VouchersListBean {

        public int file_type;
        public long id;
        public String file_ico;
        public String file_url;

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

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }
    }
}
