package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK (com.amap.api:search; its searches run on AMap's servers, which are not
 * reachable here; listed in README.md).
 */
public class AMapException extends Exception {
    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}
