/*
 * Plain holder for one recommended house; only id has a getter.
 */
package com.example.jiajiale.bean;

/**
 * One recommended house; its fields are named as the addHouseRecomm form names them.
 */
public class UserRecomBean {

    public long id;
    public String landlord_name;
    public String landlord_sex;
    public String landlord_phone;
    public String address;
    public int bedroom;
    public int living_room;
    public int toilet;
    public int kitchen;
    public int built_up;
    /**
     * rent is a String, while the room counts and built_up are ints.
     */
    public String rent;
    /** As the lists' pages: 1 跟进中, 2 已完成 (a reading of the tabs). */
    public int status;

    public long getId() {
        return id;
    }
}
