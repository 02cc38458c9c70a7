package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView 4.1.9 (not served on Maven Central; listed in README.md):
 * one wheel for the first column and, with setPicker(list, lists), a second wheel showing the list
 * that belongs to the first wheel's item (back at its top when the first wheel turns). Labels from
 * setLabels follow the items.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<? extends T> options1Items;
    private List<List<T>> options2Items;
    private WheelView wheel1;
    private WheelView wheel2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /** Takes List<? extends T> where the library takes List<T>, so that Kotlin callers may pass a List<String> to an OptionsPickerView<Any>. */
    public void setPicker(List<? extends T> optionsItems) {
        this.options1Items = optionsItems;
        this.options2Items = null;
        if (wheel1 != null) {
            wheel1.setAdapter(new ArrayWheelAdapter<>(labelled(optionsItems, options.label1)));
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        if (wheel1 != null) {
            wheel1.setAdapter(new ArrayWheelAdapter<>(labelled(options1Items, options.label1)));
            fillSecond();
        }
    }

    @Override
    protected View createWheels(Context context) {
        LinearLayout row = newRow(context);
        wheel1 = newWheel(context, row, false);
        wheel1.setAdapter(new ArrayWheelAdapter<>(labelled(options1Items, options.label1)));
        if (options2Items != null) {
            wheel2 = newWheel(context, row, false);
            fillSecond();
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond());
        }
        return row;
    }

    private void fillSecond() {
        if (wheel2 == null) {
            return;
        }
        int first = wheel1.getCurrentItem();
        List<T> items = options2Items != null && first < options2Items.size() ? options2Items.get(first) : null;
        wheel2.setAdapter(new ArrayWheelAdapter<>(labelled(items, options.label2)));
    }

    private static List<String> labelled(List<?> items, String label) {
        List<String> shown = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                shown.add(item + (label == null ? "" : label));
            }
        }
        return shown;
    }

    @Override
    protected void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    wheel2 == null ? 0 : wheel2.getCurrentItem(), 0, null);
        }
    }
}
