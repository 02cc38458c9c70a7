package com.example.jiajiale.bean;

/**
 * One recommendation of the user.
 */
public class RecommendBean {

    public long id;

    public long getId() {
        return id;
    }
}
