package com.example.jiajiale.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ImageView with rounded corners (6dp), for covers and avatars.
 */
public class NiceImageView extends RoundImageView {

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 6f);
    }
}
