/*
 * Carries only the lease id, readable both as the field and through getId.
 */
package com.example.jiajiale.bean;

/**
 * One lease of a landlord's house.
 */
public class LandLeaseBean {

    public long id;

    public long getId() {
        return id;
    }
}
