/*
 * Holds one repair request as plain data: creation times, creator, landlord contact, problem
 * description, expected and finish times, house text, status codes, assigned taker and completion
 * details. Most accessors read or write the field of the same name. getHouse_info and
 * setHouse_info instead work on house_info_all, since the class has no house_info field.
 */
package com.example.jiajiale.bean;

public class WxClientBean {
    /**
     * Like the other work-order beans, the creation time is stored whole and in four suffixed
     * forms that are set independently and are not checked against each other.
     */
    public String create_time;
    public String create_time_h;
    public String create_time_md;
    public String create_time_s;
    public String create_time_y;
    public String create_user_name;
    public String create_user_phone;
    public int id;
    /**
     * images and finish_files are each one String, not a list. They stay null until assigned.
     */
    public String images; //客户图片
    /**
     * light_trust and manage_type both describe light hosting, but they are separate fields, each
     * with its own setter. Nothing here keeps them in agreement, so light_trust true with
     * manage_type 2 is stored without complaint.
     */
    public boolean light_trust;//true:轻托管  false：不是轻托管
    public String customs_name;//房东名字
    public String customs_phone;//房东电话
    public String depict;//问题描述
    public String expected_time;//期望时间
    public String finish_time;
    public String finish_time_s;
    public String house_info_all;
    public int manage_type;//是否是轻托管    1轻，2不是轻
    /**
     * source, stage and manage_type read 0 until assigned, which is outside every listed code, so
     * readers need a branch for that case.
     */
    public int source;//来源    3-微客服
    /**
     * setStage accepts any int, with no check on order, so a request can go straight from 1 to 5
     * or back.
     */
    public int stage;// 1-未接单，2-进行中，3-待评价，4-已评价，5-已完成)
    public String taker_head_img;
    public String taker_name;
    public String taker_phone;
    public String repair_type;
    /**
     * finish_files and finish_remark are stored apart from finish_time and finish_time_s. Setting
     * one does not set the others.
     */
    public String finish_files;//完成图片
    public String finish_remark;//完成备注

    public String getFinish_files() {
        return finish_files;
    }

    public void setFinish_files(String finish_files) {
        this.finish_files = finish_files;
    }

    public String getFinish_remark() {
        return finish_remark;
    }

    public void setFinish_remark(String finish_remark) {
        this.finish_remark = finish_remark;
    }

    public String getCreate_time_h() {
        return create_time_h;
    }

    public void setCreate_time_h(String create_time_h) {
        this.create_time_h = create_time_h;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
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

    public String getFinish_time_s() {
        return finish_time_s;
    }

    public void setFinish_time_s(String finish_time_s) {
        this.finish_time_s = finish_time_s;
    }

    /**
     * This getter returns house_info_all, so a caller using the house_info name gets the full
     * house text. The class holds no shorter form.
     */
    public String getHouse_info() {
        return house_info_all;
    }

    /**
     * This setter writes house_info_all. Calling it and assigning house_info_all directly
     * overwrite the same value.
     */
    public void setHouse_info(String house_info_all) {
        this.house_info_all = house_info_all;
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

    public String getRepair_type() {
        return repair_type;
    }

    public void setRepair_type(String repair_type) {
        this.repair_type = repair_type;
    }
}
