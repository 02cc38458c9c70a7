/*
 * A stub AMap that holds one marker and a camera position and passes marker pictures and taps to
 * and from its MapView.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

/**
 * Stand-in for the AMap 3D map SDK (its renderer and tiles do not run here; listed in README.md):
 * the map of a MapView. It keeps the camera and the markers; the view shows the last marker's picture
 * in its middle (the camera is on it), and a tap on it goes to the click listener.
 */
public class AMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition;
    private Marker marker;
    private OnMarkerDragListener dragListener;
    private OnMarkerClickListener clickListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    /** Removes the markers (the stand-in has nothing else to keep or remove). */
    public void clear(boolean isKeepMyLocationOverlay) {
        marker = null;
        view.showMarker(null);
    }

    public Marker addMarker(MarkerOptions options) {
        // Each call replaces the one marker kept, so only the last can be tapped, unlike AMap,
        // which keeps every marker added.
        marker = new Marker(options);
        view.showMarker(options.getIcon() == null ? null : options.getIcon().getBitmap());
        return marker;
    }

    /** Kept: the stand-in's marker cannot be dragged. */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        dragListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        clickListener = listener;
    }

    void markerClicked() {
        if (clickListener != null && marker != null) {
            clickListener.onMarkerClick(marker);
        }
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
