package com.example.jiajiale;

import com.example.jiajiale.base.BaseActivity;

/**
 * The start: hosts the profile tab in main_container.
 */
public class MainActivity extends BaseActivity {

    private DialogDismissListener dialogDismissListener;

    public interface DialogDismissListener {
        void onDialogDismiss();
    }

    public void setDialogDismissListener(DialogDismissListener listener) {
        this.dialogDismissListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
