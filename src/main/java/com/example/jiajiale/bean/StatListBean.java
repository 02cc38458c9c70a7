/*
 * Two public fields, the manager's name and id, with no getters.
 */
package com.example.jiajiale.bean;

/**
 * One manager row of the statistics list.
 */
public class StatListBean {

    public String manager_name;
    public long manager_id;
}
