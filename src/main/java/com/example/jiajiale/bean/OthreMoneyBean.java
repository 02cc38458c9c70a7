/*
 * Mutable row whose public fields are all set by the constructor. money is a String, not a number.
 */
package com.example.jiajiale.bean;

/**
 * One row of other costs of the signing form.
 */
public class OthreMoneyBean {

    /**
     * There is no setter, so toggling this flag means writing the public field.
     */
    public boolean ischeck;
    public String name;
    public String money;

    public OthreMoneyBean(boolean ischeck, String name, String money) {
        this.ischeck = ischeck;
        this.name = name;
        this.money = money;
    }
}
