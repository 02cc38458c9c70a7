/*
 * Holds an int id, a name, a sale_business flag, a sortLetters String, an int status and an
 * ischeck flag. Every field has a getter and setter except status, which has only a getter.
 */
package com.example.jiajiale.bean;

public class CityStateBean {

    public int id;
    public String name;
    public boolean sale_business;
    public String sortLetters;
    public int status;
    /**
     * Starts false and changes only through setIscheck or a direct assignment; nothing here ties
     * it to status.
     */
    public boolean ischeck;

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSale_business() {
        return sale_business;
    }

    public void setSale_business(boolean sale_business) {
        this.sale_business = sale_business;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * With no setter, status changes only when the public field is assigned directly.
     */
    public int getStatus() {
        return status;
    }

}
