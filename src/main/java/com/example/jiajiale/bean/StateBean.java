/*
 * Each entry is loaded with its label; the index letter can be set later.
 */
package com.example.jiajiale.bean;

/**
 * A country or area from the asset countryarea.json; sortLetters is the index letter of its label.
 */
public class StateBean {

    public String label;
    public String sortLetters;

    public String getLabel() {
        return label;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * The only setter, so sortLetters can be filled after label is loaded, for example by deriving
     * it from the label.
     */
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
