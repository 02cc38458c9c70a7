/*
 * Plain holder for one log entry, with public fields and no getters.
 */
package com.example.jiajiale.bean;

/**
 * One wallet log entry (fetchWalletLogs), the item of MoneyListAdapter; its fields are named as
 * LandWallBean names the like ones.
 */
public class WalletLogView_ {

    /** 1 收入, 2 支出, as the wallet's pages name the log's sources (a reading). */
    public int amount_type;
    /**
     * The amount is a String, ready for display; LandWallBean has no such field.
     */
    public String amount;
    public String flow_project_str;
    public String collect_time_y;
    public String collect_time_md;
}
