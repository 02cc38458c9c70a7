package com.example.jiajiale.bean;

/**
 * The wallet overview (fetchWalletIndex). Nothing reads its fields yet.
 */
public class MoneyBean {
}
