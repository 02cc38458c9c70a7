/*
 * Receives PickerView's submitted range together with the submit button's view.
 */
package app.picker;

import android.view.View;

public interface OnDateSelectListener {

    /** The chosen range as "start,end", both yyyy-MM-dd, start not after end. */
    void onSelect(String date, View view);
}
