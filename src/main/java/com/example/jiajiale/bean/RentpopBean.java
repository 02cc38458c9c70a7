/*
 * Immutable-by-convention pair, set once by the constructor and read through getters.
 */
package com.example.jiajiale.bean;

/**
 * One cost included in the rent, as listed by the cost dialog.
 */
public class RentpopBean {

    /**
     * The id is a String, not a number; FurrentDialogFragment shows only the name.
     */
    public String id;
    public String name;

    public RentpopBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
