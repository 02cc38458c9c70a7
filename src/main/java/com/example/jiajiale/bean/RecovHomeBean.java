package com.example.jiajiale.bean;

/**
 * A house reservation order (listDestineHouseOrders, fetchDestineHouseDetail). Nothing reads its
 * fields yet.
 */
public class RecovHomeBean {
}
