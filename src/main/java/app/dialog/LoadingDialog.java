/*
 * A modal progress dialog whose text can change while it is up. Neither back nor a touch outside
 * closes it, so the caller must dismiss it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.jiajiale.R;

/**
 * A spinner with a line of text, shown while a request or a compression runs; it stays until
 * dismissed.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageText;

    public LoadingDialog(@NonNull Context context, String message) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        messageText = findViewById(R.id.loading_dialog_message);
        messageText.setText(message);
    }

    /**
     * Lets a long task report a new stage without rebuilding the dialog.
     */
    public void setMessage(String message) {
        messageText.setText(message);
    }
}
