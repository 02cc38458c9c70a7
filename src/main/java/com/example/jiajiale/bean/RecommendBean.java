/*
 * Plain holder for one recommendation; only id has a getter, and the other fields are read
 * directly.
 */
package com.example.jiajiale.bean;

/**
 * One recommendation of the user; its fields are named as the addRecomm form names them.
 */
public class RecommendBean {

    public long id;
    public String customs_name;
    public String customs_sex;
    public String customs_phone;
    public String customs_remark;
    /**
     * Its type is ClientBean.HouseBean, not LookBean.HouseBean or LeaseBean.HouseBean.
     */
    public ClientBean.HouseBean house;
    /** As the lists' pages: 1 跟进中, 2 已完成 (a reading of the tabs). */
    public int status;

    public long getId() {
        return id;
    }
}
