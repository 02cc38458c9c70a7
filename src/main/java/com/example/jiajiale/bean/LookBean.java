/*
 * Plain holder for one viewing appointment: its id, a time string and a nested house, all read
 * through getters. The time string is kept exactly as it arrives. The nested HouseBean is its own
 * type, separate from LeaseBean.HouseBean.
 */
package com.example.jiajiale.bean;

/**
 * One house viewing appointment of the user (listMyReservations).
 */
public class LookBean {

    public long id;
    /**
     * A String kept exactly as received; nothing here parses or formats it.
     */
    public String appoint_time;
    public HouseBean house;

    public long getId() {
        return id;
    }

    public String getAppoint_time() {
        return appoint_time;
    }

    public HouseBean getHouse() {
        return house;
    }

    /**
     * Not interchangeable with LeaseBean.HouseBean: price is an int here, and there is no
     * direction field.
     */
    public static class HouseBean {

        public long id;
        public String cover;
        public String house_info_all;
        /**
         * An int price, so a caller must convert it to text before calling TextView.setText,
         * because setText(int) takes a resource id.
         */
        public int price;
        public int built_up;
        public int bedroom;
        public int living_room;
        public int toilet;
        public String label;

        public long getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getHouse_info_all() {
            return house_info_all;
        }

        public int getPrice() {
            return price;
        }

        public int getBuilt_up() {
            return built_up;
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

        public String getLabel() {
            return label;
        }

        /**
         * Type of ClientBean.HouseBean.district; nothing reads its fields.
         */
        public static class DistrictBean {
        }

        /**
         * Element type of ClientBean.HouseBean.files_list; nothing reads its fields.
         */
        public static class FilesListBean {
        }
    }
}
