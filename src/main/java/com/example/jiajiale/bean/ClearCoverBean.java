/*
 * Holds one cleaning order record as a plain data object, made of public fields plus getter and
 * setter pairs, with no validation or derived values. Unlike CleanDetailBean it does not implement
 * Serializable and holds no image lists. Some fields, such as depict, expected_time, customs_name,
 * customs_phone and finish_time_s, have no accessors and are reached only through the public
 * fields.
 */
package com.example.jiajiale.bean;

/**
 * 类描述：保洁订单列表实体类
 */
public class ClearCoverBean {

    /**
     * Declared long, while setId accepts an int, so the two differ in width; getId returns the
     * full long.
     */
    public long id;

    public String taker_phone;
    public String customs_name;
    public String customs_phone;
    public int clean_type;
    public String arrival_time;
    public int clean_record_type;
    public int manage_type;
    public String depict;
    /**
     * Has no getter or setter; callers read and write the public field directly.
     */
    public String expected_time;
    public String create_time;
    public String finish_time_s;
    public String create_time_md;
    public String create_time_y;
    public String create_time_h;
    public int source;
    public String arrival_time_md;
    public String arrival_time_y;
    public String arrival_time_h;
    /**
     * Primitive int, so an order whose stage was never set reads as 0, the same as an explicit 0.
     */
    public int stage;
    public String taker_name;
    public String house_info_all;
    public String images;
    /**
     * Primitive boolean: an unset value reads as false, and its getter follows the isXxx naming
     * used for booleans.
     */
    public boolean light_trust;

    public String house_cover;
    public String taker_head_img;
    public String arrival_time_s;
    public String create_time_s;

    public String getArrival_time_s() {
        return arrival_time_s;
    }

    public void setArrival_time_s(String arrival_time_s) {
        this.arrival_time_s = arrival_time_s;
    }

    public String getCreate_time_s() {
        return create_time_s;
    }

    public void setCreate_time_s(String create_time_s) {
        this.create_time_s = create_time_s;
    }

    public String getHouse_cover() {
        return house_cover;
    }

    public void setHouse_cover(String house_cover) {
        this.house_cover = house_cover;
    }

    public String getTaker_head_img() {
        return taker_head_img;
    }

    public void setTaker_head_img(String taker_head_img) {
        this.taker_head_img = taker_head_img;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public String getArrival_time_h() {
        return arrival_time_h;
    }

    public void setArrival_time_h(String arrival_time_h) {
        this.arrival_time_h = arrival_time_h;
    }

    public String getArrival_time_md() {
        return arrival_time_md;
    }

    public void setArrival_time_md(String arrival_time_md) {
        this.arrival_time_md = arrival_time_md;
    }

    public String getArrival_time_y() {
        return arrival_time_y;
    }

    public void setArrival_time_y(String arrival_time_y) {
        this.arrival_time_y = arrival_time_y;
    }

    public int getClean_record_type() {
        return clean_record_type;
    }

    public void setClean_record_type(int clean_record_type) {
        this.clean_record_type = clean_record_type;
    }

    public int getClean_type() {
        return clean_type;
    }

    public void setClean_type(int clean_type) {
        this.clean_type = clean_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time_h() {
        return create_time_h;
    }

    public void setCreate_time_h(String create_time_h) {
        this.create_time_h = create_time_h;
    }

    public String getCreate_time_md() {
        return create_time_md;
    }

    public void setCreate_time_md(String create_time_md) {
        this.create_time_md = create_time_md;
    }

    public String getCreate_time_y() {
        return create_time_y;
    }

    public void setCreate_time_y(String create_time_y) {
        this.create_time_y = create_time_y;
    }

    public String getTaker_phone() {
        return taker_phone;
    }

    public void setTaker_phone(String taker_phone) {
        this.taker_phone = taker_phone;
    }

    /**
     * This getter and setter pair drops the _all suffix but reads and writes house_info_all.
     * Anything that matches by JavaBeans property name therefore sees a property called
     * house_info, not house_info_all.
     */
    public String getHouse_info() {
        return house_info_all;
    }

    public void setHouse_info(String house_info_all) {
        this.house_info_all = house_info_all;
    }

    public long getId() {
        return id;
    }

    /**
     * The int argument is widened to long on assignment, so only ids within int range can be set
     * here. For example, 3000000000 cannot be passed as an int and must be written to the field
     * directly.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public boolean isLight_trust() {
        return light_trust;
    }

    public void setLight_trust(boolean light_trust) {
        this.light_trust = light_trust;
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

    public String getTaker_name() {
        return taker_name;
    }

    public void setTaker_name(String taker_name) {
        this.taker_name = taker_name;
    }


}
