/*
 * Carries a short house summary (id, full info text, address and light_trust flag) as public
 * fields with accessors; unlike WxDetaiBean it is not Serializable, and its id is a long.
 */
package com.example.jiajiale.bean;

public class WxHomeBean {
    public long id;
    public String house_info_all;
    public String house_address;
    public boolean light_trust;

    public boolean isLight_trust() {
        return light_trust;
    }

    public void setLight_trust(boolean light_trust) {
        this.light_trust = light_trust;
    }

    public String getHouse_address() {
        return house_address;
    }

    public void setHouse_address(String house_address) {
        this.house_address = house_address;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHouse_info_all() {
        return house_info_all;
    }

    public void setHouse_info_all(String house_info_all) {
        this.house_info_all = house_info_all;
    }
}
