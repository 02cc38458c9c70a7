/*
 * Holds one set of values (a business name, a token, three int codes, a list of integers and many
 * on/off flags) that callers fill through setters or direct field access and read back through
 * getters. Every field is public and each accessor only reads or writes its own field, so there is
 * no validation, no derived state and no required call order. Fields never set keep Java defaults:
 * false for each boolean, 0 for each int, and null for the two Strings and the list.
 */
package com.example.jiajiale.bean;

import java.util.List;

public class AddSignBody {

    public String business_name;
    public String token;
    /**
     * business_type, merch_cust_might and clean_workbench_type are plain ints with no range check;
     * one never set reads as 0, which looks the same as an explicit 0.
     */
    public int business_type;
    public boolean light_trust;
    public boolean l_review;
    public boolean l_renewal;
    public boolean l_co;
    public boolean repair_workbench;
    public boolean wb_repair;
    public boolean wb_clean;
    public boolean wb_serve;
    public boolean merch_workbench;
    public boolean pro_order;
    public int merch_cust_might;
    public boolean clue;
    public boolean clientele;
    public boolean destine;
    public boolean clean_workbench;
    public int clean_workbench_type;
    public boolean wb_time;
    public boolean l_revoke;
    /**
     * Stays null until setOperations_item or a direct assignment gives it a list; nothing here
     * creates an empty one.
     */
    public List<Integer> operations_item;


    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setBusiness_type(int business_type) {
        this.business_type = business_type;
    }

    public void setLight_trust(boolean light_trust) {
        this.light_trust = light_trust;
    }

    public void setL_review(boolean l_review) {
        this.l_review = l_review;
    }

    public void setL_renewal(boolean l_renewal) {
        this.l_renewal = l_renewal;
    }

    public void setL_co(boolean l_co) {
        this.l_co = l_co;
    }

    public void setRepair_workbench(boolean repair_workbench) {
        this.repair_workbench = repair_workbench;
    }

    public void setWb_repair(boolean wb_repair) {
        this.wb_repair = wb_repair;
    }

    public void setWb_clean(boolean wb_clean) {
        this.wb_clean = wb_clean;
    }

    public void setWb_serve(boolean wb_serve) {
        this.wb_serve = wb_serve;
    }

    public void setPro_order(boolean pro_order) {
        this.pro_order = pro_order;
    }

    public void setMerch_cust_might(int merch_cust_might) {
        this.merch_cust_might = merch_cust_might;
    }

    public void setClue(boolean clue) {
        this.clue = clue;
    }

    public void setDestine(boolean destine) {
        this.destine = destine;
    }

    public void setClean_workbench(boolean clean_workbench) {
        this.clean_workbench = clean_workbench;
    }

    public void setClean_workbench_type(int clean_workbench_type) {
        this.clean_workbench_type = clean_workbench_type;
    }

    public void setWb_time(boolean wb_time) {
        this.wb_time = wb_time;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through getOperations_item, which returns the same object.
     */
    public void setOperations_item(List<Integer> operations_item) {
        this.operations_item = operations_item;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getToken() {
        return token;
    }

    public int getBusiness_type() {
        return business_type;
    }

    /**
     * Boolean getters use the is prefix, so light_trust is read as isLight_trust(), while the int
     * and String fields use get.
     */
    public boolean isLight_trust() {
        return light_trust;
    }

    public boolean isL_review() {
        return l_review;
    }

    public boolean isL_renewal() {
        return l_renewal;
    }

    public boolean isL_co() {
        return l_co;
    }

    public boolean isRepair_workbench() {
        return repair_workbench;
    }

    public boolean isWb_repair() {
        return wb_repair;
    }

    public boolean isWb_clean() {
        return wb_clean;
    }

    public boolean isWb_serve() {
        return wb_serve;
    }

    public boolean isPro_order() {
        return pro_order;
    }

    public int getMerch_cust_might() {
        return merch_cust_might;
    }

    public boolean isClue() {
        return clue;
    }

    public boolean isDestine() {
        return destine;
    }

    public boolean isClean_workbench() {
        return clean_workbench;
    }

    public int getClean_workbench_type() {
        return clean_workbench_type;
    }

    public boolean isWb_time() {
        return wb_time;
    }

    public List<Integer> getOperations_item() {
        return operations_item;
    }

    public boolean isL_revoke() {
        return l_revoke;
    }

    public void setL_revoke(boolean l_revoke) {
        this.l_revoke = l_revoke;
    }

    public boolean isClientele() {
        return clientele;
    }

    public void setClientele(boolean clientele) {
        this.clientele = clientele;
    }

    public boolean isMerch_workbench() {
        return merch_workbench;
    }

    public void setMerch_workbench(boolean merch_workbench) {
        this.merch_workbench = merch_workbench;
    }
}
