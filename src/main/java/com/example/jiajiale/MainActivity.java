package com.example.jiajiale;

import android.content.Intent;

import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.fragment.MineFragment;

/**
 * The start: hosts the profile tab in main_container. It is a singleTask screen, so a screen that
 * finds the chosen workbench's rights lapsed comes back to it with "wbexpired" true; that
 * tells the profile tab (through DialogDismissListener, before its onResume) to skip that one
 * redraw and show its permission prompt.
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
        if (getSupportFragmentManager().findFragmentById(R.id.main_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, new MineFragment()).commitNow();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("wbexpired", false) && dialogDismissListener != null) {
            dialogDismissListener.onDialogDismiss();
        }
    }
}
