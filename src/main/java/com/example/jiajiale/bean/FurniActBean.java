/*
 * Both lists hold items of the same shape (id, name and count), kept as separate types. Because
 * every type here is Serializable, the whole bean can travel in an Intent or Bundle.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Furniture of a house as the server sends it (ConfigBean.furniture_list, or the JSON string
 * LeaseBean.furniture_list): the shared-area list and the room list.
 */
public class FurniActBean implements Serializable {

    public List<CommonBean> common;
    public List<RoomBean> room;

    public List<CommonBean> getCommon() {
        return common;
    }

    public List<RoomBean> getRoom() {
        return room;
    }

    /**
     * Has the same fields as RoomBean; the nested classes must be Serializable too, or serializing
     * the outer bean fails.
     */
    public static class CommonBean implements Serializable {

        public int id;
        public String name;
        public int count;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }

    public static class RoomBean implements Serializable {

        public int id;
        public String name;
        public int count;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
