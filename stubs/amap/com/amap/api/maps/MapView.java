package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the AMap 3D map SDK's MapView (its renderer is native code and its tiles come from AMap's
 * servers, neither of which runs here; listed in README.md): a plain grey panel that shows the marker
 * picture in its middle.
 */
public class MapView extends FrameLayout {
    private final ImageView markerView;
    private AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE9E9E9);
        markerView = new ImageView(context);
        markerView.setVisibility(View.GONE);
        addView(markerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
            markerView.setOnClickListener(v -> map.markerClicked());
        }
        return map;
    }

    /** The stand-in keeps no state between instances. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** The grey panel runs nothing in the background: nothing to resume, pause or save. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        markerView.setImageBitmap(null);
    }

    void showMarker(Bitmap picture) {
        markerView.setImageBitmap(picture);
        markerView.setVisibility(picture == null ? View.GONE : View.VISIBLE);
    }
}
