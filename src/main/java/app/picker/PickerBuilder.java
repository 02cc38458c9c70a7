/*
 * Collects the range picker's settings in package-private fields that PickerView reads straight
 * from the builder. Each setter returns this for chaining, and build() comes last. Dates left null
 * fall back in PickerView to today, with limits ten years either side.
 */
package app.picker;

import android.content.Context;
import android.graphics.Color;

import java.util.Calendar;

/**
 * Settings of a two-date range picker: a start date and an end date, each on year, month and day
 * wheels. build() gives the picker.
 */
public class PickerBuilder {

    final Context context;
    final OnDateSelectListener listener;
    /** Which wheels show: start year, month, day, then end year, month, day. */
    boolean[] type = {true, true, true, true, true, true};
    String cancelText = "取消";
    String submitText = "确定";
    String titleText = "";
    boolean outSideCancelable = true;
    /**
     * Off by default, so the wheels stop at their ends instead of wrapping.
     */
    boolean cyclic;
    boolean titleVisible = true;
    boolean centerLabel = true;
    int submitTextSize = 15;
    int cancelTextSize = 15;
    int titleSize = 16;
    /**
     * Null means both ends start on the current day.
     */
    Calendar date;
    /**
     * A null limit falls back to ten years before or after today.
     */
    Calendar rangeStart;
    Calendar rangeEnd;
    float lineSpacingMultiplier = 1.6f;
    int dividerColor = Color.parseColor("#DDDDDD");
    int bgColor = Color.WHITE;
    int titleBgColor = Color.parseColor("#F5F5F5");
    int submitColor = Color.parseColor("#FA8614");
    int cancelColor = Color.parseColor("#333333");
    int titleColor = Color.parseColor("#333333");
    /**
     * Units are paired with the wheels by index, 0 to 2 for the start and 3 to 5 for the end.
     * Depending on centerLabel, each unit stands beside its wheel or is appended to every value.
     */
    String[] labels = {"年", "月", "日", "年", "月", "日"};

    public PickerBuilder(Context context, OnDateSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public PickerBuilder setType(boolean[] type) {
        // The array is stored as given and must hold six entries, since PickerView reads up to
        // index 5. A false entry hides the wheel and its label, but the hidden wheel still holds a
        // value that the submit result uses.
        this.type = type;
        return this;
    }

    public PickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public PickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public PickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public PickerBuilder setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    public PickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /** Sizes in sp. */
    public PickerBuilder setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
        return this;
    }

    public PickerBuilder setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
        return this;
    }

    public PickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    /** The date both ends start at. */
    public PickerBuilder setDate(Calendar date) {
        // PickerView clones it before clamping it into the range, so the caller's Calendar is left
        // unchanged.
        this.date = date;
        return this;
    }

    /** Height of a wheel row, in multiples of the text height. */
    public PickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // With the default 1.6 and the fixed 16sp text, a wheel is 3 × 16 × 1.6 = 76.8sp tall,
        // rounded to pixels.
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /** The line between the title bar and the wheels. */
    public PickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /** The earliest and latest dates either end can take. */
    public PickerBuilder setRangeDate(Calendar rangeStart, Calendar rangeEnd) {
        // Both ends share these limits, so either end can be set past the other; PickerView orders
        // them on submit.
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        return this;
    }

    public PickerBuilder setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public PickerBuilder setTitleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
        return this;
    }

    public PickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public PickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public PickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public PickerBuilder setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        return this;
    }

    /** The unit after each wheel, in the order of setType. */
    public PickerBuilder setLabels(String startYear, String startMonth, String startDay, String endYear, String endMonth,
                                   String endDay) {
        // Replaces the whole array, so units must be given even for hidden wheels.
        this.labels = new String[]{startYear, startMonth, startDay, endYear, endMonth, endDay};
        return this;
    }

    /** true: each unit stands once beside its wheel; false: every value carries its unit. */
    public PickerBuilder setCenterLabel(boolean centerLabel) {
        // Read both when the wheels are built and on every later range refresh.
        this.centerLabel = centerLabel;
        return this;
    }

    public PickerView build() {
        // Each call makes a new dialog and a new set of wheels from the current settings.
        return new PickerView(this);
    }
}
