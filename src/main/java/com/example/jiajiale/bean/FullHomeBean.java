package com.example.jiajiale.bean;

/**
 * A whole or joint house detail (fetchWholeHouseDetail, fetchJointHouseDetail). Nothing reads its
 * fields; OneHomeBean types its files_list with the nested FilesListBean.
 */
public class FullHomeBean {

    public static class FilesListBean {
    }
}
