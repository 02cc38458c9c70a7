/*
 * A bottom-sheet dialog holding two groups of year, month and day NumberPickers, added at run time
 * to one horizontal row. The constructor styles the title bar, works out shared limits and a start
 * value, then adds the start group, a separator and the end group in that order. Each DateWheels
 * keeps its month and day ranges inside the limits as its wheels turn. Any click closes the sheet,
 * and submit first reads, orders and formats both ends.
 */
package app.picker;

import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.jiajiale.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The range picker built by PickerBuilder: a sheet at the bottom of the screen with a title bar and
 * the start and end wheels. Submit hands "start,end" (yyyy-MM-dd, in order) to the listener.
 */
public class PickerView implements View.OnClickListener {

    private final PickerBuilder builder;
    private final Dialog dialog;
    private final DateWheels startWheels;
    private final DateWheels endWheels;
    private final TextView submitView;

    PickerView(PickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_range_picker);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.findViewById(R.id.range_picker_titlebar).setBackgroundColor(builder.titleBgColor);
        dialog.findViewById(R.id.range_picker_divider).setBackgroundColor(builder.dividerColor);
        TextView cancelView = dialog.findViewById(R.id.range_picker_cancel);
        cancelView.setText(builder.cancelText);
        cancelView.setTextColor(builder.cancelColor);
        cancelView.setTextSize(builder.cancelTextSize);
        cancelView.setOnClickListener(this);
        submitView = dialog.findViewById(R.id.range_picker_submit);
        submitView.setText(builder.submitText);
        submitView.setTextColor(builder.submitColor);
        submitView.setTextSize(builder.submitTextSize);
        submitView.setOnClickListener(this);
        TextView titleView = dialog.findViewById(R.id.range_picker_title);
        titleView.setText(builder.titleText);
        titleView.setTextColor(builder.titleColor);
        titleView.setTextSize(builder.titleSize);
        titleView.setVisibility(builder.titleVisible ? View.VISIBLE : View.GONE);

        LinearLayout wheels = dialog.findViewById(R.id.range_picker_wheels);
        wheels.setBackgroundColor(builder.bgColor);
        // One shared min and max for both ends, so either end may pass the other until onClick
        // orders them.
        Calendar min = builder.rangeStart != null ? builder.rangeStart : yearsFromNow(-10);
        Calendar max = builder.rangeEnd != null ? builder.rangeEnd : yearsFromNow(10);
        // The fallback includes the time of day, but DateWheels reads only its year, month and
        // day.
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        startWheels = new DateWheels(wheels, 0, min, max, date);
        TextView to = new TextView(builder.context);
        to.setText("至");
        to.setTextColor(Color.parseColor("#333333"));
        to.setPadding(12, 0, 12, 0);
        // Views in the row keep the order they were added, so the separator sits between the two
        // groups.
        wheels.addView(to);
        // Offset 3 makes the end group read entries 3 to 5 of type and labels.
        endWheels = new DateWheels(wheels, 3, min, max, date);
    }

    private static Calendar yearsFromNow(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return calendar;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == submitView) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar start = startWheels.get();
            Calendar end = endWheels.get();
            // With the start on the 20th and the end on the 10th of one month, the two swap so the
            // 10th comes first; equal dates stay as they are.
            if (end.before(start)) {
                Calendar earlier = end;
                end = start;
                start = earlier;
            }
            // The pattern pads months and days to two digits.
            builder.listener.onSelect(format.format(start.getTime()) + "," + format.format(end.getTime()), v);
        }
        dialog.dismiss();
    }

    /** Year, month and day wheels for one end of the range, kept inside min..max. */
    private class DateWheels implements NumberPicker.OnValueChangeListener {
        private final NumberPicker year, month, day;
        /**
         * The offset of this group's year entry in type and labels: 0 for the start group, 3 for
         * the end group.
         */
        private final int first;
        private final Calendar min, max;

        DateWheels(LinearLayout parent, int first, Calendar min, Calendar max, Calendar date) {
            this.first = first;
            this.min = min;
            this.max = max;
            year = addWheel(parent, first);
            month = addWheel(parent, first + 1);
            day = addWheel(parent, first + 2);
            // Cloned first, so clamping never alters the caller's date or the shared limits.
            Calendar start = (Calendar) date.clone();
            if (start.before(min)) {
                start = (Calendar) min.clone();
            } else if (start.after(max)) {
                start = (Calendar) max.clone();
            }
            // The year is set before fit, because fit reads year.getValue to choose the month and
            // day limits.
            setRange(year, min.get(Calendar.YEAR), max.get(Calendar.YEAR), start.get(Calendar.YEAR), first);
            fit(start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH));
        }

        private NumberPicker addWheel(LinearLayout parent, int index) {
            NumberPicker wheel = new NumberPicker(builder.context);
            // Keeps the inner text field from taking focus, so values change only by scrolling.
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener(this);
            // At density 2 with a font scale of 1, 16sp is 32px, giving 3 × 32 × 1.6 = 153.6,
            // which rounds to 154px.
            float textHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                    builder.context.getResources().getDisplayMetrics());
            parent.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    Math.round(3 * textHeight * builder.lineSpacingMultiplier)));
            // A hidden wheel still returns its value to get(), and it gets no centred label.
            if (!builder.type[index]) {
                wheel.setVisibility(View.GONE);
            } else if (builder.centerLabel) {
                TextView label = new TextView(builder.context);
                label.setText(builder.labels[index]);
                label.setTextColor(Color.parseColor("#333333"));
                parent.addView(label);
            }
            return wheel;
        }

        /** Sets the wheel's values min..max on the value nearest to value. */
        private void setRange(NumberPicker wheel, int from, int to, int value, int index) {
            // The old labels are cleared first, so a list sized for the previous range is never
            // paired with new bounds.
            wheel.setDisplayedValues(null);
            wheel.setMinValue(from);
            wheel.setMaxValue(to);
            if (!builder.centerLabel) {
                String[] shown = new String[to - from + 1];
                for (int i = 0; i < shown.length; i++) {
                    // Each value carries its unit, for example 7 followed by the month label.
                    shown[i] = (from + i) + builder.labels[index];
                }
                wheel.setDisplayedValues(shown);
            }
            // Asking for day 31 when the range is 1..30 gives 30.
            wheel.setValue(Math.max(from, Math.min(to, value)));
            wheel.setWrapSelectorWheel(builder.cyclic);
        }

        /** After the year changed: months and days limited to the range and the month's length. */
        private void fit(int monthValue, int dayValue) {
            int y = year.getValue();
            // Months are narrowed only in a limit year, from min's month or up to max's month;
            // Calendar.MONTH counts from 0, hence the +1.
            int fromMonth = y == min.get(Calendar.YEAR) ? min.get(Calendar.MONTH) + 1 : 1;
            int toMonth = y == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) + 1 : 12;
            setRange(month, fromMonth, toMonth, monthValue, first + 1);
            int m = month.getValue();
            // clear() empties every field, so getActualMaximum gives the length of exactly that
            // month, for example 29 for February in a leap year.
            Calendar firstOfMonth = Calendar.getInstance();
            firstOfMonth.clear();
            firstOfMonth.set(y, m - 1, 1);
            // Days are narrowed only in the exact month of a limit.
            boolean minMonth = y == min.get(Calendar.YEAR) && m == min.get(Calendar.MONTH) + 1;
            boolean maxMonth = y == max.get(Calendar.YEAR) && m == max.get(Calendar.MONTH) + 1;
            int fromDay = minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1;
            int toDay = maxMonth ? max.get(Calendar.DAY_OF_MONTH) : firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
            setRange(day, fromDay, toDay, dayValue, first + 2);
        }

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // A day change alters no other range, so only a year or month change refits. The
            // current month and day are passed in and clamped, so day 31 becomes 30 when a 30-day
            // month is chosen.
            if (picker != day) {
                fit(month.getValue(), day.getValue());
            }
        }

        Calendar get() {
            // Cleared to midnight with no leftover fields, so before() in onClick compares dates
            // only.
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year.getValue(), month.getValue() - 1, day.getValue());
            return calendar;
        }
    }
}
