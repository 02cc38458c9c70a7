/*
 * A plain holder of a region's id and display name, with no behavior.
 */
package com.example.jiajiale.bean;

/**
 * One region (district) of a city (fetchCityRegions); AddPlotActivity's 选择区域 lists them.
 */
public class CityListBean {

    public int id;
    public String name;
}
