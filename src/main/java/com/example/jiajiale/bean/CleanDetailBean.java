/*
 * Carries the details of one cleaning service order as a plain data holder with no behaviour.
 * Every value sits in a public field that callers may read or write directly or through a matching
 * getter and setter, and no method checks, converts or derives anything. The outer class and its
 * list element type ImageFilesBean both implement Serializable, so a whole instance, including
 * both image lists, can pass through Java object serialization as long as the List implementation
 * it holds is serializable. Several times are stored as more than one string field, and nothing in
 * the class keeps those fields consistent with each other.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's members.
 * Adding, removing or retyping a member changes that value, and bytes written before the change
 * then fail to deserialize with InvalidClassException.
 */
public class CleanDetailBean implements Serializable {
    //定义了两个内部类

    public String area_str;     //房屋面积
    /**
     * Primitive int, so a value that was never set reads as 0, the same as an explicit 0; the same
     * holds for every int field in this class.
     */
    public int clean_type;        //服务类型
    public String arrival_time; //上门时间
    public int clean_record_type;    //服务类型
    public int manage_type; //服务类型
    public String create_time; //创建时间（下单时间）
    public String finish_time; //完成清洁时间
    public String finish_time_s; //完成清洁时间描述
    public String arrival_time_h; //服务预约时间
    public String arrival_time_y; //服务预约时间
    public String arrival_time_md; //服务预约时间
    public String arrival_time_s; //服务预约时间

    public String create_time_h; //创建时间（下单时间）
    public String create_time_y; //创建时间（下单时间）
    public String create_time_md; //创建时间（下单时间）
    public String create_time_s; //创建时间（下单时间）
    public int stage;          //状态
    public String house_info_all; //房屋信息
    public String finish_files;  //清洁完成照片
    public int id;              //单号
    public String finish_remark;  //完成备注
    public String house_cover;          //房源图
    /**
     * Primitive boolean, so an unset value and false look the same. Its getter is isLight_trust
     * rather than getLight_trust, following the JavaBeans naming rule for booleans.
     */
    public boolean light_trust; //是否轻托管
    public int source;
    public String taker_head_img; //服务人员头像
    public String taker_name;   //服务人员
    public String taker_phone;  //服务人员电话
    public String images;       //问题图片
    /**
     * Like area_str, it has no getter or setter, so only direct field access reaches it; an unset
     * value reads as 0.
     */
    public int evaluate;       //评价
    /**
     * setImage_files stores the caller's list reference itself, so later changes to that list show
     * through this bean. The field stays null until it is assigned.
     */
    public List<ImageFilesBean> image_files;    //问题图片
    /**
     * Its element type is ImageFilesBean, the same as image_files, so both lists share one element
     * shape and serialize the same way.
     */
    public List<ImageFilesBean> image_finish_files;    //保洁完成图片

    /**
     * Explicit public no-argument constructor that sets nothing, so a new instance starts with all
     * fields at Java defaults: null for strings and lists, 0 for ints, false for light_trust.
     */
    public CleanDetailBean() {

    }

    /**
     * Must stay Serializable because the outer class holds lists of it. With a non-empty list of a
     * non-serializable element, serializing a CleanDetailBean would throw
     * NotSerializableException.
     */
    public static class ImageFilesBean implements Serializable{
        public int file_type;
        public String file_url;
        /**
         * A long, wider than the outer class's int id, so it can hold values above
         * Integer.MAX_VALUE that the outer id cannot.
         */
        public long id;
        public String file_ico;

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

        public String getFile_ico() {
            return file_ico;
        }

        public void setFile_ico(String file_ico) {
            this.file_ico = file_ico;
        }
    }

    /**
     * Has the same four fields and accessors as ImageFilesBean but does not implement
     * Serializable. Neither list field in the outer class uses it as its element type.
     */
    public static class ImageFinishFilesBean {

        public int file_type;
        public String file_url;
        public long id;
        public String file_ico;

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

        public String getFile_ico() {
            return file_ico;
        }

        public void setFile_ico(String file_ico) {
            this.file_ico = file_ico;
        }
    }

    public int getClean_type() {
        return clean_type;
    }

    public void setClean_type(int clean_type) {
        this.clean_type = clean_type;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public int getClean_record_type() {
        return clean_record_type;
    }

    public void setClean_record_type(int clean_record_type) {
        this.clean_record_type = clean_record_type;
    }

    public int getManage_type() {
        return manage_type;
    }

    public void setManage_type(int manage_type) {
        this.manage_type = manage_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public String getArrival_time_h() {
        return arrival_time_h;
    }

    public void setArrival_time_h(String arrival_time_h) {
        this.arrival_time_h = arrival_time_h;
    }

    public String getArrival_time_y() {
        return arrival_time_y;
    }

    public void setArrival_time_y(String arrival_time_y) {
        this.arrival_time_y = arrival_time_y;
    }

    public String getArrival_time_md() {
        return arrival_time_md;
    }

    public void setArrival_time_md(String arrival_time_md) {
        this.arrival_time_md = arrival_time_md;
    }

    public String getArrival_time_s() {
        return arrival_time_s;
    }

    public void setArrival_time_s(String arrival_time_s) {
        this.arrival_time_s = arrival_time_s;
    }

    public String getCreate_time_h() {
        return create_time_h;
    }

    public void setCreate_time_h(String create_time_h) {
        this.create_time_h = create_time_h;
    }

    public String getCreate_time_y() {
        return create_time_y;
    }

    public void setCreate_time_y(String create_time_y) {
        this.create_time_y = create_time_y;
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

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getHouse_info_all() {
        return house_info_all;
    }

    public void setHouse_info_all(String house_info_all) {
        this.house_info_all = house_info_all;
    }

    public String getFinish_files() {
        return finish_files;
    }

    public void setFinish_files(String finish_files) {
        this.finish_files = finish_files;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFinish_remark() {
        return finish_remark;
    }

    public void setFinish_remark(String finish_remark) {
        this.finish_remark = finish_remark;
    }

    public String getHouse_cover() {
        return house_cover;
    }

    public void setHouse_cover(String house_cover) {
        this.house_cover = house_cover;
    }

    public boolean isLight_trust() {
        return light_trust;
    }

    public void setLight_trust(boolean light_trust) {
        this.light_trust = light_trust;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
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

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes items
     * changes this bean's contents.
     */
    public List<ImageFilesBean> getImage_files() {
        return image_files;
    }

    public void setImage_files(List<ImageFilesBean> image_files) {
        this.image_files = image_files;
    }

    public List<ImageFilesBean> getImage_finish_files() {
        return image_finish_files;
    }

    public void setImage_finish_files(List<ImageFilesBean> image_finish_files) {
        this.image_finish_files = image_finish_files;
    }
}
