/*
 * A two-button confirmation: the caller sets the texts, registers a listener, then shows it. A
 * click on either button closes the dialog first and then reports which button was pressed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.jiajiale.R;

/**
 * A confirmation with a title, a message and two buttons (calling a number, deleting, ...). Either
 * button closes it and then tells the listener.
 */
public class CallConfirmDialog extends Dialog implements View.OnClickListener {

    private final TextView titleText, contentText, cancelText, confirmText;
    /**
     * Optional; when none is set, a click only closes the dialog.
     */
    private OnCallDialogListener listener;

    public CallConfirmDialog(@NonNull Context context) {
        // setContentView must come before the lookups, because findViewById searches the content
        // just set.
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_call_confirm);
        titleText = findViewById(R.id.call_dialog_title);
        contentText = findViewById(R.id.call_dialog_content);
        cancelText = findViewById(R.id.call_dialog_cancel);
        confirmText = findViewById(R.id.call_dialog_confirm);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    public void setContent(String title, String content) {
        titleText.setText(title);
        contentText.setText(content);
    }

    public void setButtons(String cancel, String confirm) {
        cancelText.setText(cancel);
        confirmText.setText(confirm);
    }

    public void setOnCallDialogListener(OnCallDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback, so it closes even if the listener throws.
        dismiss();
        if (listener == null) {
            return;
        }
        // An identity check: any clicked view other than confirmText counts as cancel.
        if (v == confirmText) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }

    public interface OnCallDialogListener {
        void onConfirm();

        void onCancel();
    }
}
