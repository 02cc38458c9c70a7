/*
 * Holds one chosen furniture item, filled in whole by the constructor. Only getters follow, though
 * the public fields can still be changed directly; ischeck is not among the names FurniActBean
 * reads back.
 */
package com.example.jiajiale.bean;

/**
 * One chosen furniture item. Also sent to the server inside FurPushBean as JSON, so id,
 * name and count keep the names FurniActBean reads back.
 */
public class FurPopBean {

    public String id;
    public String name;
    public int count;
    public boolean ischeck;

    public FurPopBean(String id, String name, int count, boolean ischeck) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.ischeck = ischeck;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public boolean isIscheck() {
        return ischeck;
    }
}
