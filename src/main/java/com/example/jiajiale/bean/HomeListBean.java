package com.example.jiajiale.bean;

/**
 * One house of the house lists (listIndexHouses, listHouses and the other list*Houses). Nothing
 * reads its fields yet.
 */
public class HomeListBean {
}
