/*
 * Holds one entry's values in public fields: order and business ids, customer name and phone,
 * house text, manager name, a creation time in three string forms, price and deposit as text, and
 * int codes such as status, stage, source, deposit status and type, and light_trust. Every field
 * except deposit_remark also has a getter and setter pair, and those methods only store and return
 * values.
 */
package com.example.jiajiale.bean;

public class ExaHomeBean {
    public int business_id;
    public long orders_id;
    public String customs_name;
    public String customs_phone;
    public String latest_sign;
    public String create_time;
    /**
     * price and deposit are Strings, so they hold whatever text is set and cannot be used in
     * arithmetic without parsing.
     */
    public String price;
    public int branch_id;
    public int status;
    public int source;
    public String house_info;
    /**
     * create_time, create_time_h and create_time_d are three independent strings. None is derived
     * from another, so setting one leaves the others unchanged.
     */
    public String create_time_h;
    public String create_time_d;
    public String manager_name;
    public int stage;
    public String deposit;
    /**
     * Has no getter or setter and is reached only as a public field.
     */
    public String deposit_remark;
    public int deposit_status;
    public int deposit_type;
    /**
     * An int here but a boolean in ExaOrderBean, so values cannot be copied between the two beans
     * without conversion.
     */
    public int light_trust;

    public int getDeposit_status() {
        return deposit_status;
    }

    public void setDeposit_status(int deposit_status) {
        this.deposit_status = deposit_status;
    }

    public int getDeposit_type() {
        return deposit_type;
    }

    public void setDeposit_type(int deposit_type) {
        this.deposit_type = deposit_type;
    }

    public int getLight_trust() {
        return light_trust;
    }

    public void setLight_trust(int light_trust) {
        this.light_trust = light_trust;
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
}
