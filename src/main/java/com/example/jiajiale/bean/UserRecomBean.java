package com.example.jiajiale.bean;

/**
 * One recommended house.
 */
public class UserRecomBean {

    public long id;

    public long getId() {
        return id;
    }
}
