package com.example.jiajiale.bean;

/**
 * One region of a city (fetchCityRegions). Nothing reads its fields yet.
 */
public class CityListBean {
}
