/*
 * Plain holder with only public fields and no getters, so readers take each value straight from
 * the field; price is an int here.
 */
package com.example.jiajiale.bean;

/**
 * One house of the house lists (listIndexHouses, listHouses and the other list*Houses).
 * MyHomesActivity reads its fields.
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
