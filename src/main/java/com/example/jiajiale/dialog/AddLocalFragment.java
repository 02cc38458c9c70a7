/*
 * Shows a centred, full-width dialog without a title that holds one text field and a submit
 * button, and passes the typed text to a listener the caller sets. onCreate picks the style,
 * onCreateView inflates the layout and sizes the window, and onActivityCreated finds the field and
 * wires the button, so the views exist before onClick runs. Empty input keeps the dialog open with
 * a toast; otherwise the listener gets the text and the dialog closes.
 */
package com.example.jiajiale.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.jiajiale.R;

public class AddLocalFragment extends DialogFragment implements View.OnClickListener {

    public View rootView;
    public EditText nameEdit;
    public String type;
    public AddLocalFragment.OnLocalSubmitListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.addlocal_prompt_dialog, container, false);
        // The window is adjusted after the Dialog exists and before it shows. The transparent
        // background and zero decor padding let the layout's own shape reach the screen edges.
        Window window = getDialog().getWindow();

        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        nameEdit = rootView.findViewById(R.id.bankedit_dialog);
        TextView submit = rootView.findViewById(R.id.btn_dialog_enter);
        submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_dialog_enter:
                // TextUtils.isEmpty refuses only a zero-length string, so input made only of
                // spaces passes and is sent as typed.
                String name = nameEdit.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getContext(), "不可为空", Toast.LENGTH_SHORT).show();
                } else {
                    // setListener has to be called before the user can tap submit, because the
                    // listener is called here without a check. The dialog closes only after
                    // onSubmit returns.
                    listener.onSubmit(name);
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }


    public void setListener(OnLocalSubmitListener listener) {
        this.listener = listener;
    }

    public interface OnLocalSubmitListener {
        //获取用户输入
        void onSubmit(String name);
    }
}
