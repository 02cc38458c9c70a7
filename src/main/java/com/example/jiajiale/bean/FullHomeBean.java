/*
 * Carries the house edit form's values as public fields with no logic. The numeric values are
 * ints, while label, furnis, remark, files and consign_time are strings.
 */
package com.example.jiajiale.bean;

/**
 * A whole or joint house detail (fetchWholeHouseDetail, fetchJointHouseDetail): the values the house
 * edit form shows and sends back. OneHomeBean types its files_list with the nested FilesListBean.
 */
public class FullHomeBean {

    public String house_info_all;
    public int price;
    public int deposit;
    public int mortgage;
    public int payfor_once;
    public int built_up;
    public int direction;
    public String label;
    public String furnis;
    public String remark;
    public String files;
    public String consign_time;

    public static class FilesListBean {
    }
}
