/*
 * Inflates the subclass's layout, keeps the root for findView lookups, and calls loadData on the
 * first onStart only. The loaded flag lives in the instance, so a recreated fragment loads again,
 * while a later restart of the same instance does not.
 */
package com.example.jiajiale.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.view.ViewProvider;

/**
 * Every fragment: inflates getLayoutId(); subclasses find their views in onActivityCreated, and
 * loadData() runs once afterwards, when the fragment first starts.
 */
public abstract class BaseFragment extends Fragment implements ViewProvider {

    private View rootView;
    private boolean loaded;

    public abstract int getLayoutId();

    public abstract void loadData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is set before loadData runs, so a failing load is not retried on the next
        // start.
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    public View findView(int id) {
        // Valid only after onCreateView has stored rootView; called earlier, it throws a
        // NullPointerException.
        return rootView.findViewById(id);
    }

    public void showToast(String message) {
        Context context = getContext();
        // A detached fragment has no context, so the toast is skipped.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void hideSoftInput() {
        View focus = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
