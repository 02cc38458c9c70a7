package com.example.jiajiale.bean;

/**
 * The app version the server offers (fetchVersion). Nothing reads its fields yet.
 */
public class UpDataBean {
}
