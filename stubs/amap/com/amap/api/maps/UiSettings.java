package com.amap.api.maps;

/**
 * Stand-in for the AMap 3D map SDK (its renderer and tiles do not run here; listed in README.md):
 * the stand-in map has no zoom buttons and no gestures, so these settings are only kept.
 */
public class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean allGesturesEnabled = true;

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
