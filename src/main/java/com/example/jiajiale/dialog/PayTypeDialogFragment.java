/*
 * Presents a payment-method sheet pinned to the bottom of the screen. onCreateView styles the
 * window, onViewCreated fills the three text fields and wires the four touch targets, and onClick
 * routes the taps. Only the close control dismisses the sheet from inside. A method tap with no
 * listener set leaves the sheet open and has no effect. The constructor values are read once in
 * onViewCreated, so changing them later does not update the view.
 */
package com.example.jiajiale.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.jiajiale.R;

/**
 * Shows the amount to pay, the payee and the fee, and offers bank card, WeChat and Alipay. A tap on
 * a way reports its label ("银行卡", "微信", "支付宝") to the listener; the caller closes the dialog.
 */
public class PayTypeDialogFragment extends DialogFragment implements View.OnClickListener {

    private final String total;
    private final String company;
    private final String fee;
    /**
     * Holds the inflated layout. onViewCreated uses the view passed to it, not this field.
     */
    private View rootView;
    private OnPayTypeListener listener;

    public PayTypeDialogFragment(String total, String company, String fee) {
        this.total = total;
        this.company = company;
        this.fee = fee;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paytype_dialog_layout, container, false);
        Window window = getDialog().getWindow();
        // A transparent background and zero decor padding let the layout's own shape reach the
        // screen edges, without the default dialog frame and inset.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // WRAP_CONTENT keeps the sheet only as tall as its contents, while MATCH_PARENT width
        // spans the screen.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView totalText = view.findViewById(R.id.paytype_total_tv);
        TextView companyText = view.findViewById(R.id.paytype_company_tv);
        TextView feeText = view.findViewById(R.id.paytype_fee_tv);
        // The amount is shown as given with 元 appended; for example, "128.00" is shown as
        // "128.00元".
        totalText.setText(total + "元");
        companyText.setText(company);
        // The fee line shows only when the server sends a fee.
        if (fee != null) {
            feeText.setVisibility(View.VISIBLE);
            // For example, fee "2.5" is shown as "手续费：2.5元". An empty, non-null fee still shows
            // the line, as "手续费：元".
            feeText.setText("手续费：" + fee + "元");
        } else {
            feeText.setVisibility(View.GONE);
        }
        view.findViewById(R.id.paytype_close).setOnClickListener(this);
        view.findViewById(R.id.paytype_bank_layout).setOnClickListener(this);
        view.findViewById(R.id.paytype_wx_layout).setOnClickListener(this);
        view.findViewById(R.id.paytype_zfb_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click from any view not listed matches no case and does nothing.
        switch (v.getId()) {
            case R.id.paytype_close:
                dismiss();
                break;
            case R.id.paytype_bank_layout:
                select("银行卡");
                break;
            case R.id.paytype_wx_layout:
                select("微信");
                break;
            case R.id.paytype_zfb_layout:
                select("支付宝");
                break;
        }
    }

    /**
     * Only hands the label on. With no listener the tap is ignored, and either way the sheet stays
     * up.
     */
    private void select(String payType) {
        if (listener != null) {
            listener.onPayTypeSelected(payType);
        }
    }

    public void setOnPayTypeListener(OnPayTypeListener listener) {
        this.listener = listener;
    }

    public interface OnPayTypeListener {
        void onPayTypeSelected(String payType);
    }
}
