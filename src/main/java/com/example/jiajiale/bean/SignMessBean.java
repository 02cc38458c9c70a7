/*
 * Holds a nested HouseBean summary, a lease_id and lease_type, a stock count and three boolean
 * switches. Values are only stored and returned; nothing here acts on the switches or checks
 * stock.
 */
package com.example.jiajiale.bean;

import java.util.List;

public class SignMessBean {

    public HouseBean house;
    /**
     * lease_id and lease_type have no getter or setter, unlike the other fields, so they are read
     * and written only through the public fields and stay 0 until assigned.
     */
    public long lease_id;
    public int lease_type;
    /**
     * All three boolean fields default to false when never set, so a missing value cannot be told
     * apart from an explicit false.
     */
    public boolean sign_required_ID_card;
    public int stock;
    public boolean workbench_lease_0;
    public boolean workbench_lease_1;

    public HouseBean getHouse() {
        return house;
    }

    public boolean isSign_required_ID_card() {
        return sign_required_ID_card;
    }

    public int getStock() {
        return stock;
    }

    public boolean isWorkbench_lease_0() {
        return workbench_lease_0;
    }

    public boolean isWorkbench_lease_1() {
        return workbench_lease_1;
    }

    public void setHouse(HouseBean house) {
        this.house = house;
    }


    public void setSign_required_ID_card(boolean sign_required_ID_card) {
        this.sign_required_ID_card = sign_required_ID_card;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setWorkbench_lease_0(boolean workbench_lease_0) {
        this.workbench_lease_0 = workbench_lease_0;
    }

    public void setWorkbench_lease_1(boolean workbench_lease_1) {
        this.workbench_lease_1 = workbench_lease_1;
    }

    /**
     * Summary of one house: int counts, area and price, a long id, and string cover, label and
     * info. No value is checked on set, so negative counts are kept as given.
     */
    public static class HouseBean {

        public int bedroom;
        public int built_up;
        public String cover;
        public String house_info_all;
        public long id;
        public String label;
        public int living_room;
        public int price;
        public int toilet;
        /**
         * Declared as List<?>, so callers get elements only as Object and must cast them to use
         * them, and nothing but null can be added through this reference. The getter returns the
         * stored list itself.
         */
        public List<?> files_list;

        public int getBedroom() {
            return bedroom;
        }

        public int getBuilt_up() {
            return built_up;
        }

        public String getCover() {
            return cover;
        }

        public String getHouse_info_all() {
            return house_info_all;
        }

        public long getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public int getLiving_room() {
            return living_room;
        }

        public int getPrice() {
            return price;
        }

        public int getToilet() {
            return toilet;
        }

        public void setBedroom(int bedroom) {
            this.bedroom = bedroom;
        }

        public void setBuilt_up(int built_up) {
            this.built_up = built_up;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setHouse_info_all(String house_info_all) {
            this.house_info_all = house_info_all;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLiving_room(int living_room) {
            this.living_room = living_room;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setToilet(int toilet) {
            this.toilet = toilet;
        }

        public List<?> getFiles_list() {
            return files_list;
        }

        public void setFiles_list(List<?> files_list) {
            this.files_list = files_list;
        }
    }
}
