/*
 * Holds one order record with every field of WxDetaiBean except area_str, plus code_info,
 * house_info, house_source, position, ident and a video file list, all as public fields with
 * accessors. Its image lists reuse WxDetaiBean.ImageFilesBean and its logs use ClientBean.ActLog_,
 * so these lists can be handed to or taken from a WxDetaiBean without conversion. Nested types
 * describe video entries, a second image entry shape and a log entry shape. The class does not
 * implement Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException.
 */
package com.example.jiajiale.bean;

import java.util.List;

/**
 * Fields shared with WxDetaiBean have the same types, including an int id, so values can be copied
 * field by field between the two.
 */
public class WxManBean {

    public String arrival_time_s;
    public int clean_type;
    public String code_info;
    /**
     * The creation time is kept in create_time and four suffixed string variants; the setters do
     * not derive one from another, so each must be set separately to stay consistent.
     */
    public String create_time;
    public String create_time_h;
    public String create_time_md;
    public String create_time_s;
    public String create_time_y;
    public String customs_name;
    public String customs_phone;
    public String depict;
    /**
     * evaluate, stage, source, house_source, manage_type and ident are ints that start at 0, so an
     * unset value reads the same as a real 0.
     */
    public int evaluate;
    public String expected_time;
    public String finish_remark;
    public String finish_time_s;
    public String follow;
    public String house_cover;
    public String house_info;
    public String house_info_all;
    public int house_source;
    public int id;
    public String images;
    public String position;
    public String repair_type;
    public int stage;
    public int source;
    public String taker_head_img;
    public String taker_name;
    public String taker_phone;
    public int manage_type;
    /**
     * The three image lists are typed with WxDetaiBean.ImageFilesBean, not the nested
     * ImageFilesBean below, so only instances of that outer type can be added; each list is null
     * until set.
     */
    public List<WxDetaiBean.ImageFilesBean> image_files;
    public List<ClientBean.ActLog_> logs;
    public List<WxDetaiBean.ImageFilesBean> image_addition_files;
    public List<WxDetaiBean.ImageFilesBean> image_finish_files;
    public String create_user_name;
    public String create_user_phone;
    /**
     * Defaults to false and is read through isLight_trust, the JavaBeans form for boolean getters.
     */
    public boolean light_trust;
    /**
     * Video entries use their own VideoFilesBean type, which has no icon field; the list is null
     * until assigned.
     */
    public List<VideoFilesBean> video_files;

    /**
     * Returns the stored list itself, so edits through it change this bean; setVideo_files
     * likewise keeps the caller's reference without copying.
     */
    public List<VideoFilesBean> getVideo_files() {
        return video_files;
    }

    public void setVideo_files(List<VideoFilesBean> video_files) {
        this.video_files = video_files;
    }

    public int getIdent() {
        return ident;
    }

    public void setIdent(int ident) {
        this.ident = ident;
    }

    /**
     * Declared after its accessors, which Java allows because members can be used before their
     * textual position; it reads 0 until set.
     */
    public int ident;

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

    /**
     * Returns the live log list rather than a copy; its entries are ClientBean.ActLog_, not the
     * nested LogsBean declared below.
     */
    public List<ClientBean.ActLog_> getLogs() {
        return logs;
    }

    public void setLogs(List<ClientBean.ActLog_> logs) {
        this.logs = logs;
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

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getCreate_time_s() {
        return create_time_s;
    }

    public void setCreate_time_s(String create_time_s) {
        this.create_time_s = create_time_s;
    }

    public String getTaker_head_img() {
        return taker_head_img;
    }

    public void setTaker_head_img(String taker_head_img) {
        this.taker_head_img = taker_head_img;
    }

    public String getCode_info() {
        return code_info;
    }

    public void setCode_info(String code_info) {
        this.code_info = code_info;
    }

    public int getHouse_source() {
        return house_source;
    }

    public void setHouse_source(int house_source) {
        this.house_source = house_source;
    }

    public int getStage() {
        return stage;
    }

    /**
     * The setter has no range check, so any int, including negatives, is stored as given; the same
     * holds for setId and the other int setters.
     */
    public void setStage(int stage) {
        this.stage = stage;
    }

    public List<WxDetaiBean.ImageFilesBean> getImage_files() {
        return image_files;
    }

    public void setImage_files(List<WxDetaiBean.ImageFilesBean> image_files) {
        this.image_files = image_files;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public void setHouse_cover(String house_cover) {
        this.house_cover = house_cover;
    }

    public String getHouse_info() {
        return house_info;
    }

    public void setHouse_info(String house_info) {
        this.house_info = house_info;
    }

    public String getHouse_info_all() {
        return house_info_all;
    }

    public void setHouse_info_all(String house_info_all) {
        this.house_info_all = house_info_all;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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
     * Has the same four fields as WxDetaiBean.ImageFilesBean but is a distinct class and not
     * Serializable, so an instance of one cannot be cast to the other or stored in a list typed
     * for the other.
     */
    public static class ImageFilesBean {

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

    /**
     * One video attachment with a numeric type, a URL and a long id; unlike the image entries it
     * has no file_ico field and is not Serializable.
     */
    public static class VideoFilesBean {

        public int file_type;
        public String file_url;
        public long id;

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

    /**
     * One log line holding create_date with its _h, _md and _y variants, plus create_time, notic
     * and remark, all as strings; it is a separate type from ClientBean.ActLog_, which the logs
     * field uses.
     */
    public static class LogsBean {

        public String create_date;
        public String create_date_h;
        public String create_date_md;
        public String create_date_y;
        public String create_time;
        public String notic;
        public String remark;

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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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
    }
}
