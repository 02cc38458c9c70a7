/*
 * Plain holder whose amounts are already strings, total_str and fee_str, together with a company
 * string; nothing here parses them.
 */
package com.example.jiajiale.bean;

/**
 * The amounts of a payment before the pay type is chosen.
 */
public class PayMoneyBean {

    public String total_str;
    public String fee_str;
    public String company;

    public String getTotal_str() {
        return total_str;
    }

    public String getFee_str() {
        return fee_str;
    }

    public String getCompany() {
        return company;
    }
}
