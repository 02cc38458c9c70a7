/*
 * Holds one row of a work-order list as plain data: creation times, creator and customer contacts,
 * description, house details, integer codes, images, an evaluation score and a light-trust flag.
 * Each get or set method reads or writes its public field directly, so either route reaches the
 * same value. Nothing here validates, converts or derives any field.
 */
package com.example.jiajiale.bean;

public class WbListBean {
    public String code_info;
    /**
     * The creation time is kept whole and in four suffixed forms, here with _h instead of the _hm
     * used in SweepBean. Each form is stored on its own and may disagree with the others.
     */
    public String create_time;
    public String create_time_h;
    public String create_time_md;
    public String create_time_s;
    public String create_time_y;
    public String create_user_name;
    public String create_user_phone;
    public String customs_name;
    public String customs_phone;
    public String depict;
    /**
     * evaluate has no accessor and no bound check. It stays 0 until assigned, which is below any
     * one-star rating.
     */
    public int evaluate;//分配人评价星级
    public String expected_time;
    /**
     * finish_time_s has no get or set method and is reached only through the public field.
     */
    public String finish_time_s;
    public String follow;
    public String house_cover;
    /**
     * house_info and house_info_all are separate fields with their own accessors, and neither is
     * filled from the other.
     */
    public String house_info;
    public String house_info_all;
    /**
     * An unassigned house_source reads 0, which is neither of the two listed codes, so readers
     * need a branch for it.
     */
    public int house_source;//1-原房源,2-新房源
    public int id;
    public int manage_type;
    public String position;
    public String repair_type;
    public int source;
    public int stage;
    /**
     * images is one String rather than a list. Any splitting into separate pictures happens
     * outside this class.
     */
    public String images;
    public int ident;
    /**
     * area_str, clean_record_type, taker_name, arrival_time_s and clean_type have no get or set
     * methods and are used only through their public fields.
     */
    public String area_str;
    public int clean_record_type;
    public String taker_name;
    public String arrival_time_s;
    public int clean_type;//保洁类型 1-定期保洁，2-日常保洁，3-清运垃圾
    /**
     * An unassigned light_trust reads false, so a row missing the flag looks the same as one
     * marked not light trust.
     */
    public boolean light_trust;//轻托管

    public boolean isLight_trust() {
        return light_trust;
    }

    public void setLight_trust(boolean light_trust) {
        this.light_trust = light_trust;
    }

    public int getIdent() {
        return ident;
    }

    public void setIdent(int ident) {
        this.ident = ident;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getCode_info() {
        return code_info;
    }

    public void setCode_info(String code_info) {
        this.code_info = code_info;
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

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getHouse_cover() {
        return house_cover;
    }

    public void setHouse_cover(String house_cover) {
        this.house_cover = house_cover;
    }

    public String getHouse_info() {
        return house_info;
    }

    public void setHouse_info(String house_info) {
        this.house_info = house_info;
    }

    /**
     * The id is a primitive int, so a row with no id set reads 0, not null.
     */
    public int getId() {
        return id;
    }

    public int getHouse_source() {
        return house_source;
    }

    public void setHouse_source(int house_source) {
        this.house_source = house_source;
    }

    public String getHouse_info_all() {
        return house_info_all;
    }

    public void setHouse_info_all(String house_info_all) {
        this.house_info_all = house_info_all;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getManage_type() {
        return manage_type;
    }

    public void setManage_type(int manage_type) {
        this.manage_type = manage_type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRepair_type() {
        return repair_type;
    }

    public void setRepair_type(String repair_type) {
        this.repair_type = repair_type;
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

}
