/*
 * Collects two texts, a name and a mark, in a centred full-width dialog without a title, and
 * passes both to a listener the caller registers with setListener. The layout is inflated in
 * onCreateView and both fields are looked up in onActivityCreated, before any click reaches
 * onClick. Submission is refused with a toast unless both fields hold at least one character.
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

public class AddMarkFragment extends DialogFragment implements View.OnClickListener {

    public View rootView;
    public EditText nameEdit;
    public EditText markEdit;
    public String type;
    public AddMarkFragment.OnMarkSubmitListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.addmark_prompt_dialog, container, false);
        // The background and decor padding are cleared, and the size is set to MATCH_PARENT width
        // and WRAP_CONTENT height. The dialog spans the screen width, is as tall as its content
        // and sits centred.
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
        markEdit = rootView.findViewById(R.id.bankedit_dialog2);
        TextView submit = rootView.findViewById(R.id.btn_dialog_enter);
        submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_dialog_enter:
                String name = nameEdit.getText().toString();
                String mark = markEdit.getText().toString();
                // An empty field in either place blocks the submit. For example, name "a" with an
                // empty mark shows the toast and sends nothing. Whitespace-only text counts as
                // filled.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mark)) {
                    Toast.makeText(getContext(), "两项皆不可为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Values are passed in the order (name, mark). The dialog closes only after
                    // the listener returns.
                    listener.onSubmit(name, mark);
                    dismiss();
                }

                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle runs in onCreate, before the Dialog is built, so the no-title style and the
        // Dialog theme take effect.
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }


    public void setListener(AddMarkFragment.OnMarkSubmitListener listener) {
        this.listener = listener;
    }

    public interface OnMarkSubmitListener {
        //获取用户输入
        void onSubmit(String name, String mark);
    }
}
