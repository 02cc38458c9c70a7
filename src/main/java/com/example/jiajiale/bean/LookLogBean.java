/*
 * Holds only the manager's phone of one record, readable through the getter.
 */
package com.example.jiajiale.bean;

/**
 * One record of the "记录" tab of a house.
 */
public class LookLogBean {

    public String manager_phone;

    public String getManager_phone() {
        return manager_phone;
    }
}
