/*
 * Serializable, so remark lists can travel between screens; all fields are set by the constructor.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;

/**
 * One remark of a house.
 */
public class RemarkBean implements Serializable {

    /**
     * id and content have no getters and are read through the fields.
     */
    public int id;
    public String title;
    public String content;
    public boolean ischeck;

    public RemarkBean(int id, String title, String content, boolean ischeck) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.ischeck = ischeck;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIscheck() {
        return ischeck;
    }
}
