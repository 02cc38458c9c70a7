package com.example.jiajiale.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one of them selected. The texts come from android:entries (a string array). A tap
 * selects a tab and tells the listener; with a ViewPager set, a page change selects its tab.
 */
public class SegmentControlView extends LinearLayout {

    private static final int SELECTED = Color.parseColor("#FA8614");

    private int selectedIndex;
    private boolean gradient;
    private OnSegmentChangedListener listener;

    public SegmentControlView(Context context) {
        this(context, null);
    }

    public SegmentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] texts = array.getTextArray(0);
        array.recycle();
        if (texts != null) {
            for (CharSequence text : texts) {
                addSegment(text);
            }
        }
        refresh();
    }

    private void addSegment(CharSequence text) {
        TextView segment = new TextView(getContext());
        segment.setText(text);
        segment.setGravity(Gravity.CENTER);
        segment.setTextSize(14);
        final int index = getChildCount();
        segment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index);
            }
        });
        addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void select(int index) {
        if (index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        refresh();
        if (listener != null) {
            listener.onSegmentChanged(index);
        }
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            boolean selected = i == selectedIndex;
            segment.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
            if (!selected) {
                segment.setBackground(null);
            } else if (gradient) {
                segment.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor("#FFB35C"), SELECTED}));
            } else {
                segment.setBackgroundColor(SELECTED);
            }
        }
    }

    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Whether the selected tab is drawn with a gradient rather than a flat colour. */
    public void setGradient(boolean gradient) {
        this.gradient = gradient;
        refresh();
    }

    public void setOnSegmentChangedListener(OnSegmentChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSegmentChangedListener {
        void onSegmentChanged(int index);
    }
}
