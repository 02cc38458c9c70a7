/*
 * Serializable holder of a name with two flags: istrue, set by the constructor, and ischeck, which
 * starts false. It also has an int id that stays 0 until setId is called.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;

public class RentBean implements Serializable {
    public int id;
    public String name;
    public boolean istrue=false;
    public boolean ischeck=false;

    /**
     * The only constructor, so every instance created in code supplies both values; the
     * istrue=false initializer runs first and is then overwritten here.
     */
    public RentBean(String name, boolean istrue) {
        this.name = name;
        this.istrue = istrue;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isIstrue() {
        return istrue;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIstrue(boolean istrue) {
        this.istrue = istrue;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }



}
