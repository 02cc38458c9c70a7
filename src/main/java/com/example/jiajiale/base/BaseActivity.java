/*
 * Gives every screen a fixed start-up order and small helpers. onCreate sets mContext, inflates
 * the layout, then calls initView before initData, so data loading can rely on views that are
 * already found.
 */
package com.example.jiajiale.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Every screen: sets the layout of getLayoutId(), then runs initView() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the subclass hooks run, so both hooks can use it.
        mContext = this;
        setContentView(getLayoutId());
        initView();
        initData();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The page of the given class that the system restored with this screen after a rotation or a
     * process restart, else the new page: the pager shows a restored page, so the screen must talk
     * to that one.
     */
    public <T extends Fragment> T restoredPage(Class<T> type, T page) {
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            // This is an exact class match: a subclass of type is not returned, and the first
            // matching fragment wins. Only fragments of the support fragment manager are searched.
            if (restored.getClass() == type) {
                return type.cast(restored);
            }
        }
        return page;
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // Without a focused view there is no window token to use, so nothing is done.
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
