/*
 * Reuses PromptDialogFragment's centred window and button wiring, and adds a title and a name
 * field. Its onActivityCreated runs the base wiring first and then reads its own views from
 * rootView. confirm validates the field and closes the dialog only for a non-empty name.
 */
package com.example.jiajiale.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.example.jiajiale.R;

/**
 * Asks for a customer's remark name under the given title and passes it to OnNameUpdateListener.
 */
public class UpdataNameFragment extends PromptDialogFragment {

    public String title;
    public EditText nameEdit;
    public UpdataNameFragment.OnNameUpdateListener listener;

    public UpdataNameFragment(String title) {
        super(R.layout.updataname_prompt_dialog);
        this.title = title;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The base call wires the cancel and confirm buttons on the same layout before this class
        // reads its own views.
        super.onActivityCreated(savedInstanceState);
        TextView titleText = rootView.findViewById(R.id.yh_prompt_dialog_content_tv);
        nameEdit = rootView.findViewById(R.id.name_edit);
        titleText.setText(title);
    }

    @Override
    protected void confirm() {
        String name = nameEdit.getText().toString();
        // An empty name shows a toast and keeps the dialog open. A name made only of spaces is
        // accepted.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "备注名不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (listener != null) {
                // The listener gets the text exactly as typed, untrimmed. The dialog closes even
                // when no listener is set.
                listener.onNameUpdate(name);
            }
            dismiss();
        }
    }

    public void setListener(UpdataNameFragment.OnNameUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnNameUpdateListener {
        void onNameUpdate(String name);
    }
}
