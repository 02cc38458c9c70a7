/*
 * Serializable, so a list of labels can be passed between screens intact. ischeck and id are fixed
 * at construction and have no setters.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;

/**
 * One label of a house.
 */
public class PoltNameBean implements Serializable {

    public String name;
    public boolean ischeck;
    /**
     * An int id with no getter, read through the field.
     */
    public int id;

    public PoltNameBean(String name, boolean ischeck, int id) {
        this.name = name;
        this.ischeck = ischeck;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public boolean isIscheck() {
        return ischeck;
    }
}
