/*
 * Asks for a verification code in a centred, full-width dialog with a cancel button and a submit
 * button. Both buttons are wired in onActivityCreated. Cancel just closes, while submit closes the
 * dialog and then passes the non-empty code to the listener set with setListener. Empty input
 * shows a toast and keeps the dialog open.
 */
package com.example.jiajiale.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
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

public class BankCodeFragment extends DialogFragment implements View.OnClickListener {

    public View rootView;
    public EditText codeEdit;
    public BankCodeFragment.OnCodeSubmitListener listener;
    public CountDownTimer timer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bank_code_dialog, container, false);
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
        codeEdit = rootView.findViewById(R.id.bankedit_dialog);
        TextView cannot = rootView.findViewById(R.id.cannot_code_tv);
        TextView submit = rootView.findViewById(R.id.btn_dialog_enter);
        cannot.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cannot_code_tv:
                // Cancel closes the dialog without calling the listener.
                dismiss();
                break;
            case R.id.btn_dialog_enter:
                String codeStr = codeEdit.getText().toString();
                // Only a zero-length code is refused. The text is passed on exactly as typed, with
                // no trimming and no length check.
                if (TextUtils.isEmpty(codeStr)) {
                    Toast.makeText(getContext(), "输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // dismiss comes before onSubmit, so the listener runs after the dialog has
                    // been asked to close. The code string is already held in a local variable, so
                    // it stays available after the views go away.
                    dismiss();
                    listener.onSubmit(codeStr);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }


    /**
     * The listener is not kept in the fragment's saved state, so a recreated instance has none
     * until this is called again.
     */
    public void setListener(BankCodeFragment.OnCodeSubmitListener listener) {
        this.listener = listener;
    }

    public interface OnCodeSubmitListener {
        //获取用户输入
        void onSubmit(String code);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.onFinish();
        }
    }
}
