package app.common.core.picker;

import com.bigkoo.pickerview.view.TimePickerView;

/**
 * A date picker built by DatePickerBuilder.
 */
public class PickerOptions {

    private final TimePickerView pickerView;

    PickerOptions(TimePickerView pickerView) {
        this.pickerView = pickerView;
    }

    public void show() {
        pickerView.show();
    }
}
