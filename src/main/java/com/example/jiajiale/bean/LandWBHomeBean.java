package com.example.jiajiale.bean;

/**
 * A landlord house open to maintenance (fetchLandlordMaintenanceHouses), of the same shape as the
 * tenant's BillListBean, so the booking screen reads both alike.
 */
public class LandWBHomeBean extends BillListBean {
}
