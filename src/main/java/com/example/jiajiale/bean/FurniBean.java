package com.example.jiajiale.bean;

import java.io.Serializable;

/**
 * The furniture to choose from (fetchFurnitureList).
 */
public class FurniBean {

    /**
     * A shared-area item; nums is the chosen count.
     */
    public static class PublicBean implements Serializable {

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
    }
}
