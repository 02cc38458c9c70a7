/*
 * Holds one cleaning or service work order as plain data: creator, customer, house, time and taker
 * details, plus integer codes for type and progress. Each get or set method reads or writes its
 * public field directly, with no checks, conversion or links between fields. Any rules about the
 * data are kept by the code that fills and reads these objects.
 */
package com.example.jiajiale.bean;

/**
 * The fields are public and the accessors add nothing, so assigning a field directly and calling
 * its setter have the same effect. Strings stay null and ints stay 0 until they are assigned.
 */
public class SweepBean {
    /**
     * The creation time is stored whole and again in four suffixed string forms. No code here
     * derives one form from another, so changing one leaves the other four as they were.
     */
    public String create_time;
    public String create_time_hm;
    public String create_time_md;
    public String create_time_s;
    public String create_time_y;
    public String create_user_name;
    public String create_user_phone;
    /**
     * The id is a primitive int, so an order that never had its id set reads as 0, not null.
     */
    public int id;
    public String customs_name;
    public String customs_phone;
    public String depict;
    /**
     * The expected time uses the same five-string pattern as the creation time. Each form is set
     * on its own and may disagree with the others.
     */
    public String expected_time;
    public String expected_time_hm;
    public String expected_time_md;
    public String expected_time_s;
    public String expected_time_y;
    /**
     * finish_time and finish_time_s are independent strings, and no method here keeps them in
     * step.
     */
    public String finish_time;
    public String finish_time_s;
    public String house_info;
    /**
     * manage_type, source and stage are plain ints with no range check. An unassigned one reads 0,
     * so a reader cannot tell 0 from a value that was never set.
     */
    public int manage_type;
    public int source;
    public int stage;
    public String taker_head_img;
    public String taker_name;
    public String taker_phone;
    /**
     * clean_type has a getter and setter. clean_record_type just below has neither and can only be
     * reached through its public field.
     */
    public int clean_type;
    /**
     * repair_type is a String, unlike the int codes beside it, so comparisons on it must use
     * string equality.
     */
    public String repair_type;
    public int clean_record_type;

    public int getClean_type() {
        return clean_type;
    }


    public void setClean_type(int clean_type) {
        this.clean_type = clean_type;
    }

    public String getCreate_time_hm() {
        return create_time_hm;
    }

    public void setCreate_time_hm(String create_time_hm) {
        this.create_time_hm = create_time_hm;
    }

    public String getExpected_time_hm() {
        return expected_time_hm;
    }

    public void setExpected_time_hm(String expected_time_hm) {
        this.expected_time_hm = expected_time_hm;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time_md() {
        return create_time_md;
    }

    public void setCreate_time_md(String create_time_md) {
        this.create_time_md = create_time_md;
    }

    public String getCreate_time_s() {
        return create_time_s;
    }

    public void setCreate_time_s(String create_time_s) {
        this.create_time_s = create_time_s;
    }

    public String getCreate_time_y() {
        return create_time_y;
    }

    public void setCreate_time_y(String create_time_y) {
        this.create_time_y = create_time_y;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public String getCreate_user_phone() {
        return create_user_phone;
    }

    public void setCreate_user_phone(String create_user_phone) {
        this.create_user_phone = create_user_phone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getDepict() {
        return depict;
    }

    public void setDepict(String depict) {
        this.depict = depict;
    }

    public String getExpected_time() {
        return expected_time;
    }

    public void setExpected_time(String expected_time) {
        this.expected_time = expected_time;
    }

    public String getExpected_time_md() {
        return expected_time_md;
    }

    public void setExpected_time_md(String expected_time_md) {
        this.expected_time_md = expected_time_md;
    }

    public String getExpected_time_s() {
        return expected_time_s;
    }

    public void setExpected_time_s(String expected_time_s) {
        this.expected_time_s = expected_time_s;
    }

    public String getExpected_time_y() {
        return expected_time_y;
    }

    public void setExpected_time_y(String expected_time_y) {
        this.expected_time_y = expected_time_y;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getFinish_time_s() {
        return finish_time_s;
    }

    public void setFinish_time_s(String finish_time_s) {
        this.finish_time_s = finish_time_s;
    }

    public String getHouse_info() {
        return house_info;
    }

    public void setHouse_info(String house_info) {
        this.house_info = house_info;
    }

    public int getManage_type() {
        return manage_type;
    }

    public void setManage_type(int manage_type) {
        this.manage_type = manage_type;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getTaker_head_img() {
        return taker_head_img;
    }

    public void setTaker_head_img(String taker_head_img) {
        this.taker_head_img = taker_head_img;
    }

    public String getTaker_name() {
        return taker_name;
    }

    public void setTaker_name(String taker_name) {
        this.taker_name = taker_name;
    }

    public String getTaker_phone() {
        return taker_phone;
    }

    public void setTaker_phone(String taker_phone) {
        this.taker_phone = taker_phone;
    }

    /**
     * This accessor only reads. With no setter in this class, repair_type is written by assigning
     * the public field.
     */
    public String getRepair_type() {
        return repair_type;
    }


}
