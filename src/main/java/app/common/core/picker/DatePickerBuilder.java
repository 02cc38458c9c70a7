package app.common.core.picker;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The app's date picker settings, over the PickerView library's TimePickerBuilder; build() gives a
 * PickerOptions to show.
 */
public class DatePickerBuilder {

    private final TimePickerBuilder builder;

    public DatePickerBuilder(Context context, OnTimeSelectListener listener) {
        builder = new TimePickerBuilder(context, listener);
    }

    /** Which wheels show: year, month, day, hour, minute, second. */
    public DatePickerBuilder setType(boolean[] type) {
        builder.setType(type);
        return this;
    }

    public DatePickerBuilder setCancelText(String text) {
        builder.setCancelText(text);
        return this;
    }

    public DatePickerBuilder setSubmitText(String text) {
        builder.setSubmitText(text);
        return this;
    }

    public DatePickerBuilder setTitleText(String text) {
        builder.setTitleText(text);
        return this;
    }

    public DatePickerBuilder setOutSideCancelable(boolean cancelable) {
        builder.setOutSideCancelable(cancelable);
        return this;
    }

    public DatePickerBuilder isCyclic(boolean cyclic) {
        builder.isCyclic(cyclic);
        return this;
    }

    public DatePickerBuilder setSubCalSize(int size) {
        builder.setSubCalSize(size);
        return this;
    }

    public DatePickerBuilder setTitleSize(int size) {
        builder.setTitleSize(size);
        return this;
    }

    public DatePickerBuilder setContentTextSize(int size) {
        builder.setContentTextSize(size);
        return this;
    }

    public DatePickerBuilder setDate(Calendar date) {
        builder.setDate(date);
        return this;
    }

    public DatePickerBuilder setLineSpacingMultiplier(float multiplier) {
        builder.setLineSpacingMultiplier(multiplier);
        return this;
    }

    public DatePickerBuilder setDividerColor(int color) {
        builder.setDividerColor(color);
        return this;
    }

    public DatePickerBuilder setRangeDate(Calendar start, Calendar end) {
        builder.setRangDate(start, end);
        return this;
    }

    public DatePickerBuilder setTitleBgColor(int color) {
        builder.setTitleBgColor(color);
        return this;
    }

    public DatePickerBuilder setTitleColor(int color) {
        builder.setTitleColor(color);
        return this;
    }

    public DatePickerBuilder setSubmitColor(int color) {
        builder.setSubmitColor(color);
        return this;
    }

    public DatePickerBuilder setTextColorCenter(int color) {
        builder.setTextColorCenter(color);
        return this;
    }

    public DatePickerBuilder setCancelColor(int color) {
        builder.setCancelColor(color);
        return this;
    }

    public DatePickerBuilder isCenterLabel(boolean centerLabel) {
        builder.isCenterLabel(centerLabel);
        return this;
    }

    public DatePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        builder.setLabel(year, month, day, hours, mins, seconds);
        return this;
    }

    public DatePickerBuilder isDialog(boolean dialog) {
        builder.isDialog(dialog);
        return this;
    }

    public PickerOptions build() {
        return new PickerOptions(builder.build());
    }
}
