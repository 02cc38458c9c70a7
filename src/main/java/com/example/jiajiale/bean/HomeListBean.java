package com.example.jiajiale.bean;

/**
 * One house of a house search list (merchant or platform HouseShow/list).
 */
public class HomeListBean {
    public long id;
    public String cover;
    public String house_info_all;
    public int built_up;
    public int bedroom;
    public int living_room;
    public int toilet;
    public String label;
    public int price;
    public String phone;
}
