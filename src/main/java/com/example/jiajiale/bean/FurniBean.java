/*
 * Lists the shared-area items (publics) and room items (privates) offered for choosing; the caller
 * writes each chosen count back into nums through setNums. The outer bean is not Serializable, but
 * each item is, so items can be passed on individually.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The furniture to choose from (fetchFurnitureList).
 */
public class FurniBean {

    public List<PublicBean> publics;
    public List<PrivateBean> privates;

    public List<PublicBean> getPublics() {
        return publics;
    }

    public List<PrivateBean> getPrivates() {
        return privates;
    }

    /**
     * A shared-area item; nums is the chosen count.
     */
    public static class PublicBean implements Serializable {

        /**
         * Ids here are long, whereas FurPopBean carries ids as strings.
         */
        public long id;
        public String name;
        public int nums;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }
    }

    /**
     * A room item; nums is the chosen count.
     */
    public static class PrivateBean implements Serializable {

        public long id;
        public String name;
        public int nums;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }
    }
}
