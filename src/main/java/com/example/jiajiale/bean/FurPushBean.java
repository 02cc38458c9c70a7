/*
 * Holds two lists, shared-area items in common and room items in room, which the caller sets
 * before the bean is sent.
 */
package com.example.jiajiale.bean;

import java.util.List;

/**
 * The chosen furniture as sent to the server (JSON of the same shape as FurniActBean).
 */
public class FurPushBean {

    public List<FurPopBean> common;
    public List<FurPopBean> room;

    public void setCommon(List<FurPopBean> common) {
        this.common = common;
    }

    public void setRoom(List<FurPopBean> room) {
        this.room = room;
    }
}
