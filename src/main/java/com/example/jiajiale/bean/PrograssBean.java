/*
 * One progress step; only its reached flag can change after construction.
 */
package com.example.jiajiale.bean;

/**
 * One step of the order progress bar; istrue marks a step reached.
 */
public class PrograssBean {

    public boolean istrue;
    public String name;

    public PrograssBean(boolean istrue, String name) {
        this.istrue = istrue;
        this.name = name;
    }

    public boolean isIstrue() {
        return istrue;
    }

    public String getName() {
        return name;
    }

    /**
     * The only setter, so a step can be marked reached after the list is built, while name stays
     * fixed.
     */
    public void setIstrue(boolean istrue) {
        this.istrue = istrue;
    }
}
