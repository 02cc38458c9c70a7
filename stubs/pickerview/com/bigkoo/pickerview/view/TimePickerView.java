package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Android-PickerView 4.1.9 (not served on Maven Central; listed in README.md):
 * a wheel for each of year, month, day, hour, minute and second that setType shows, starting at setDate
 * (else now). Fields without a wheel keep the start date's values; a choice outside setRangDate is moved
 * to the nearer end of the range.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    private final int[] mins = new int[6];
    private Calendar start;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected View createWheels(Context context) {
        start = Calendar.getInstance();
        if (options.date != null) {
            start.setTimeInMillis(options.date.getTimeInMillis());
        }
        start = clamp(start);
        int firstYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int lastYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        int[][] ranges = {{firstYear, lastYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        LinearLayout row = newRow(context);
        for (int i = 0; i < 6; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            wheels[i] = newWheel(context, row, options.cyclic);
            setRange(i, ranges[i][0], ranges[i][1]);
            int value = start.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setValue(Math.max(0, Math.min(value - mins[i], wheels[i].getMaxValue())));
        }
        if (wheels[2] != null) {
            updateDays();
            if (wheels[0] != null) {
                wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
            }
            if (wheels[1] != null) {
                wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
            }
        }
        return row;
    }

    private void setRange(int i, int min, int max) {
        List<String> shown = new ArrayList<>();
        String label = options.timeLabels != null && options.timeLabels[i] != null ? options.timeLabels[i] : "";
        for (int v = min; v <= max; v++) {
            shown.add(i == 0 ? v + label : String.format(Locale.CHINA, "%02d", v) + label);
        }
        mins[i] = min;
        wheels[i].setAdapter(new ArrayWheelAdapter<>(shown));
    }

    /** The day wheel holds the days of the chosen month. */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(value(0), value(1) - 1, 1);
        int day = value(2);
        setRange(2, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[2].setValue(Math.min(day, wheels[2].getMaxValue() + 1) - 1);
    }

    /** The value of a field: from its wheel, else from the start date. */
    private int value(int i) {
        if (wheels[i] != null) {
            return wheels[i].getCurrentItem() + mins[i];
        }
        return start.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    private Calendar clamp(Calendar date) {
        if (options.startDate != null && date.before(options.startDate)) {
            return (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && date.after(options.endDate)) {
            return (Calendar) options.endDate.clone();
        }
        return date;
    }

    @Override
    protected void returnData() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(value(0), value(1) - 1, 1, value(3), value(4), value(5));
        chosen.set(Calendar.DAY_OF_MONTH, Math.min(value(2), chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(clamp(chosen).getTime(), null);
        }
    }
}
