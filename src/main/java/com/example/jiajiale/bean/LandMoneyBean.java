package com.example.jiajiale.bean;

/**
 * The landlord's wallet balance (fetchWalletBalance). Nothing reads its fields yet.
 */
public class LandMoneyBean {
}
