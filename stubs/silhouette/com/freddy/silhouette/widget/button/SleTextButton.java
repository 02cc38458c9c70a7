package com.freddy.silhouette.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for Silhouette's SleTextButton (not served on Maven Central; listed in README.md):
 * a plain TextView. The library's shape and colour attributes are not read.
 */
public class SleTextButton extends TextView {
    public SleTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
