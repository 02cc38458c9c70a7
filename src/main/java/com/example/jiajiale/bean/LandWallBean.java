/*
 * Plain holder for one flow entry, filled field by field; four fields have getters, while summary
 * is read only through the field.
 */
package com.example.jiajiale.bean;

/**
 * One entry of the landlord's wallet flow.
 */
public class LandWallBean {

    public int amount_type;
    public String flow_project_str;
    public String summary;
    public String collect_time_y;
    /**
     * The collection time comes as two separate strings, a year part and a month-day part; nothing
     * in this class joins or parses them.
     */
    public String collect_time_md;

    public int getAmount_type() {
        return amount_type;
    }

    public String getFlow_project_str() {
        return flow_project_str;
    }

    public String getCollect_time_y() {
        return collect_time_y;
    }

    public String getCollect_time_md() {
        return collect_time_md;
    }
}
