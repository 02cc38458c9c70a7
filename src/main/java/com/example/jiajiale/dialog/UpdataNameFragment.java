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

/**
 * Asks for a customer's remark name under the given title and passes it to OnNameUpdateListener.
 */
public class UpdataNameFragment extends DialogFragment implements View.OnClickListener {

    public View rootView;
    public String title;
    public EditText nameEdit;
    public UpdataNameFragment.OnNameUpdateListener listener;

    public UpdataNameFragment(String title) {
        super();
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.updataname_prompt_dialog, container, false);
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
        TextView titleText = rootView.findViewById(R.id.yh_prompt_dialog_content_tv);
        nameEdit = rootView.findViewById(R.id.name_edit);
        TextView cancel = rootView.findViewById(R.id.cannot_code_tv);
        TextView submit = rootView.findViewById(R.id.btn_dialog_enter);
        titleText.setText(title);
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cannot_code_tv:
                dismiss();
                break;
            case R.id.btn_dialog_enter:
                String name = nameEdit.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getContext(), "备注名不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (listener != null) {
                        listener.onNameUpdate(name);
                    }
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

    public void setListener(UpdataNameFragment.OnNameUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnNameUpdateListener {
        void onNameUpdate(String name);
    }
}
