/*
 * Holds one house's detail, with getters for most fields; mortgage_c, payfor_once_c and
 * expiry_days are public fields without getters. Every nested type also implements Serializable,
 * because Java serialization of the outer bean writes the whole object graph and throws
 * NotSerializableException on any non-serializable field value. This lets the bean be passed whole
 * in an Intent.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of one house or room, as the house management screen shows it.
 */
public class HomeDetailBean implements Serializable {

    public long id;
    public String house_info_all;
    /**
     * Lists the house's files in order, each reduced to its file_url.
     */
    public List<FilesListBean> files_list;
    public String label;
    public int built_up;
    public int in_floor;
    public int max_floor;
    public int direction;
    public int elevator;
    public int bedroom;
    public int living_room;
    public int toilet;
    public int price;
    public int expiry_days;
    public String mortgage_c;
    public String payfor_once_c;
    public BusinessBean business;

    public long getId() {
        return id;
    }

    public String getHouse_info_all() {
        return house_info_all;
    }

    public List<FilesListBean> getFiles_list() {
        return files_list;
    }

    public String getLabel() {
        return label;
    }

    public int getBuilt_up() {
        return built_up;
    }

    public int getIn_floor() {
        return in_floor;
    }

    public int getMax_floor() {
        return max_floor;
    }

    public int getDirection() {
        return direction;
    }

    public int getElevator() {
        return elevator;
    }

    public int getBedroom() {
        return bedroom;
    }

    public int getLiving_room() {
        return living_room;
    }

    public int getToilet() {
        return toilet;
    }

    public int getPrice() {
        return price;
    }

    public BusinessBean getBusiness() {
        return business;
    }

    /**
     * Each file of the house is held only as a URL string.
     */
    public static class FilesListBean implements Serializable {

        public String file_url;

        public String getFile_url() {
            return file_url;
        }
    }

    /**
     * The merchant of the house; function holds its switches.
     */
    public static class BusinessBean implements Serializable {

        /**
         * Holds only the function switches; no other merchant data is read.
         */
        public FunctionBean function;

        /**
         * Whether the merchant offers repair and cleaning, and whether each has a workbench.
         */
        public static class FunctionBean implements Serializable {

            /**
             * These are four separate flags; each is false unless the data sets it, since Java
             * initializes boolean fields to false.
             */
            public boolean wb_repair;
            public boolean wb_repair_workbench;
            public boolean wb_clean;
            public boolean wb_clean_workbench;
        }
    }
}
