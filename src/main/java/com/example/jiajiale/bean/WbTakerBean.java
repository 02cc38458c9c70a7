package com.example.jiajiale.bean;

/**
 * A maintenance worker who can take an order (listMaintenanceTakers). Nothing reads its fields yet.
 */
public class WbTakerBean {
}
