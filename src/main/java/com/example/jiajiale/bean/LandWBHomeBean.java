package com.example.jiajiale.bean;

/**
 * A landlord house open to maintenance (fetchLandlordMaintenanceHouses). Nothing reads its fields
 * yet.
 */
public class LandWBHomeBean {
}
