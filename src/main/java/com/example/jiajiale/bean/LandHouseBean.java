package com.example.jiajiale.bean;

/**
 * A light-trust house of a landlord (fetchLightTrustDetail, listLightTrustHouses, listLightTrusts).
 * Nothing reads its fields yet.
 */
public class LandHouseBean {
}
