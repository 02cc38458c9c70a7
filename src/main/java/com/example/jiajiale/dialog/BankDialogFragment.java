/*
 * Requests a code for the phone number in MyApplition.userBean through OrderApi.sendPhoneCode,
 * then collects the code the user types and hands it to a listener. After a successful send, the
 * send button shows a countdown and ignores taps until the timer finishes. The timer is held in a
 * field, so a later send replaces it and onDestroy cancels it. Submit does not close this dialog.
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

import app.api.OrderApi;
import app.api.callback.ResponseListener;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;

public class BankDialogFragment extends DialogFragment implements View.OnClickListener {

    public View rootView;
    public EditText codeEdit;
    public BankDialogFragment.OnBankCodeListener listener;
    /**
     * Null until the first successful send. Each later send cancels the old timer and replaces it.
     */
    public CountDownTimer timer;
    /**
     * Serves both as the send button and as the countdown label.
     */
    public TextView sendCodeView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bank_prompt_dialog, container, false);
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
        sendCodeView = rootView.findViewById(R.id.banktv_dialog);
        TextView cannot = rootView.findViewById(R.id.cannot_code_tv);
        TextView submit = rootView.findViewById(R.id.btn_dialog_enter);
        cannot.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cannot_code_tv:
                // Cancel closes the dialog without calling the listener. onDestroy stops any
                // running countdown when the fragment is removed.
                dismiss();
                break;
            case R.id.btn_dialog_enter:
                String codeStr = codeEdit.getText().toString();
                if (TextUtils.isEmpty(codeStr)) {
                    Toast.makeText(getContext(), "输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog stays open after onSubmit returns, so a wrong code can be retyped
                    // without a new send.
                    listener.onSubmit(codeStr);
                }
                break;
            // Only a successful send disables the button. On failure the button keeps its state,
            // so the user can tap again.
            case R.id.banktv_dialog:
                // The code is sent to MyApplition.userBean.getPhone(). The countdown starts only after
                // the request succeeds.
                OrderApi.sendPhoneCode(getContext(), new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // Runs 60 s, ticking each second. Integer division truncates, so 59 400 ms
                        // left shows "重新发送(59s)". A countdown from an earlier tap is stopped first.
                        if (timer != null) {
                            timer.cancel();
                        }
                        // The countdown uses 60 000 ms in total with a 1 000 ms interval. onFinish
                        // restores the plain 重新发送 label and makes the button clickable again.
                        timer = new CountDownTimer(60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                sendCodeView.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
                            }

                            @Override
                            public void onFinish() {
                                sendCodeView.setText("重新发送");
                                sendCodeView.setClickable(true);
                            }
                        };
                        timer.start();
                        // Disabled right after start, so the button takes no taps until onFinish
                        // re-enables it about 60 s later.
                        sendCodeView.setClickable(false);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        // The message from the failed request is shown as it is, and no countdown
                        // starts.
                        Toast.makeText(BankDialogFragment.this.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }, MyApplition.userBean.getPhone());

                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
        // A restored dialog has lost its listener: it closes, and 注销 opens it again.
        if (savedInstanceState != null && listener == null) {
            dismiss();
        }
    }


    /**
     * The listener is not kept across recreation; the check in onCreate relies on that to close a
     * restored copy.
     */
    public void setListener(BankDialogFragment.OnBankCodeListener listener) {
        this.listener = listener;
    }

    public interface OnBankCodeListener {
        //获取用户输入
        void onSubmit(String code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Cancelling stops further onTick calls, which would otherwise keep writing to
            // sendCodeView after the dialog is gone.
            timer.cancel();
        }
    }
}
