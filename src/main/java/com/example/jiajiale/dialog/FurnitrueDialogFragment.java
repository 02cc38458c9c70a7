/*
 * Furniture variant of ItemListDialogFragment: it supplies the title "家具清单" and formats each row
 * as name and count.
 */
package com.example.jiajiale.dialog;

import android.content.Context;

import com.example.jiajiale.bean.FurPopBean;

import java.util.List;

/** Shows the chosen furniture, one row per item with its count. */
public class FurnitrueDialogFragment extends ItemListDialogFragment<FurPopBean> {

    public FurnitrueDialogFragment(Context context, List<FurPopBean> furnitureList) {
        super(context, furnitureList, "家具清单");
    }

    @Override
    protected String rowText(FurPopBean item) {
        // A name "床" with count 2 gives "床 × 2".
        return item.getName() + " × " + item.getCount();
    }
}
