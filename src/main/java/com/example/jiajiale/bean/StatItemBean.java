/*
 * Holds one cell, set wholly by the constructor and read through getters; count is an int, while
 * rate stays a preformatted String.
 */
package com.example.jiajiale.bean;

/**
 * One cell of the statistics grid: a count with its rate.
 */
public class StatItemBean {

    public String name;
    public int count;
    public String rate;
    /**
     * Two display flags fixed at construction and read by isIsleft and isIslayout; nothing in this
     * class acts on them.
     */
    public boolean isleft;
    public boolean islayout;

    public StatItemBean(String name, int count, String rate, boolean isleft, boolean islayout) {
        this.name = name;
        this.count = count;
        this.rate = rate;
        this.isleft = isleft;
        this.islayout = islayout;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getRate() {
        return rate;
    }

    public boolean isIsleft() {
        return isleft;
    }

    public boolean isIslayout() {
        return islayout;
    }
}
