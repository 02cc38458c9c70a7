package com.example.jiajiale.bean;

/**
 * The business a binding code belongs to (showBusiness). Nothing reads its fields yet.
 */
public class BoundBean {
}
