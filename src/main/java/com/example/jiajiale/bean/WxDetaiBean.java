/*
 * Holds the detail record of one order as public fields with matching accessors, plus a nested
 * type for attached files. Because the class and ImageFilesBean implement Serializable, an
 * instance can go through Java serialization together with its file lists. The logs list holds
 * ClientBean.ActLog_ entries, so serializing also needs those entries, and whatever List
 * implementations are stored, to be serializable. Every field is public, so callers may bypass the
 * accessors, and fields with no accessor are reached only that way.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes previously serialized instances fail to deserialize with
 * InvalidClassException.
 */
public class WxDetaiBean implements Serializable {


    public String area_str;
    public String arrival_time_s;
    /**
     * Primitive fields such as clean_type, stage and evaluate start at 0 and light_trust at false,
     * so an unset value cannot be told apart from a real zero or false.
     */
    public int clean_type;
    /**
     * The creation time is kept in create_time and four suffixed string variants; no setter
     * derives one from another, so each must be set on its own for them to agree.
     */
    public String create_time;
    public String create_time_h;
    public String create_time_md;
    public String create_time_s;
    public String create_time_y;
    public String customs_name;
    public String customs_phone;
    public String depict;
    public String expected_time;
    public String finish_remark;
    public String finish_time_s;
    public String follow;
    public String house_cover;
    /**
     * id is an int here, while ImageFilesBean and WxHomeBean use long ids, so copying one of those
     * ids into setId needs a narrowing cast that drops the upper 32 bits.
     */
    public int id;
    public String images;
    public String repair_type;
    public int stage;
    public String taker_head_img;
    public String taker_name;
    public String taker_phone;
    /**
     * The three file lists share the ImageFilesBean element type and stay null until assigned, so
     * readers must check before iterating.
     */
    public List<ImageFilesBean> image_files;
    public List<ImageFilesBean> image_finish_files;
    public List<ClientBean.ActLog_> logs;
    public List<ImageFilesBean> image_addition_files;

    public int manage_type;
    public int source;
    public int evaluate;
    public String create_user_name;
    public String create_user_phone;
    public boolean light_trust;

    public String house_info_all;

    public String getHouse_info_all() {
        return house_info_all;
    }

    public void setHouse_info_all(String house_info_all) {
        this.house_info_all = house_info_all;
    }

    /**
     * Uses the is prefix that JavaBeans expects for boolean getters; yields false when the value
     * was never set.
     */
    public boolean isLight_trust() {
        return light_trust;
    }

    public void setLight_trust(boolean light_trust) {
        this.light_trust = light_trust;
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

    public int getManage_type() {
        return manage_type;
    }

    public void setManage_type(int manage_type) {
        this.manage_type = manage_type;
    }

    public String getCreate_time_y() {
        return create_time_y;
    }

    public void setCreate_time_y(String create_time_y) {
        this.create_time_y = create_time_y;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean;
     * with no matching setter, the field is assigned directly.
     */
    public List<ImageFilesBean> getImage_finish_files() {
        return image_finish_files;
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

    public String getFinish_time_s() {
        return finish_time_s;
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

    public String getHouse_cover() {
        return house_cover;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getRepair_type() {
        return repair_type;
    }

    public void setRepair_type(String repair_type) {
        this.repair_type = repair_type;
    }

    public List<ImageFilesBean> getImage_files() {
        return image_files;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list are
     * visible here.
     */
    public void setImage_files(List<ImageFilesBean> image_files) {
        this.image_files = image_files;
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
     * One attached file entry: an icon string, a numeric type, a URL and a long id. It must stay
     * Serializable, since serializing the outer bean also writes every non-null element of its
     * three file lists.
     */
    public static class ImageFilesBean implements Serializable{

        public String file_ico;
        public int file_type;
        public String file_url;
        public long id;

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

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }


}
