/*
 * Holds one city entry (a name, an int id, an int type, a local name and a recomcity flag) that
 * the constructor sets all at once and the setters can change later.
 */
package com.example.jiajiale.bean;

public class CityDataBean  {

    public String cityname;
    public int cityid;
    public int citytype;
    public String localname;
    public boolean recomcity;


    /**
     * As the only constructor, it requires every value at creation and stores each as passed, with
     * no checks, so cityname and localname may be null.
     */
    public CityDataBean(String cityname, int cityid, int citytype, String localname, boolean recomcity) {
        this.cityname = cityname;
        this.cityid = cityid;
        this.citytype = citytype;
        this.localname = localname;
        this.recomcity = recomcity;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getCitytype() {
        return citytype;
    }

    public void setCitytype(int citytype) {
        this.citytype = citytype;
    }

    public String getLocalname() {
        return localname;
    }

    public void setLocalname(String localname) {
        this.localname = localname;
    }

    public boolean isRecomcity() {
        return recomcity;
    }

    public void setRecomcity(boolean recomcity) {
        this.recomcity = recomcity;
    }



}
