package com.example.jiajiale.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.FurPopBean;

import java.util.List;

/**
 * Shows the chosen furniture, one row per item with its count. The list is the screen's own and is
 * read each time the dialog is shown.
 */
public class FurnitrueDialogFragment extends DialogFragment {

    public Context context;
    public List<FurPopBean> furnitureList;

    public FurnitrueDialogFragment(Context context, List<FurPopBean> furnitureList) {
        this.context = context;
        this.furnitureList = furnitureList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.furnitrue_dialog_layout, container, false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        TextView titleTv = rootView.findViewById(R.id.furn_dialog_title);
        LinearLayout listLayout = rootView.findViewById(R.id.furn_dialog_list);
        titleTv.setText("家具清单");
        for (int i = 0; i < furnitureList.size(); i++) {
            TextView row = new TextView(context);
            row.setTextColor(Color.parseColor("#333333"));
            row.setPadding(0, 10, 0, 10);
            row.setText(furnitureList.get(i).getName() + " × " + furnitureList.get(i).getCount());
            listLayout.addView(row);
        }
        rootView.findViewById(R.id.furn_dialog_close).setOnClickListener(v -> dismiss());
        return rootView;
    }
}
