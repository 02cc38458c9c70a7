/*
 * Rent-cost variant of ItemListDialogFragment: it supplies its title and shows only each cost's
 * name, never its id.
 */
package com.example.jiajiale.dialog;

import android.content.Context;

import com.example.jiajiale.bean.RentpopBean;

import java.util.List;

/** Shows the costs the rent includes, one row per item. */
public class FurrentDialogFragment extends ItemListDialogFragment<RentpopBean> {

    public FurrentDialogFragment(Context context, List<RentpopBean> rentList) {
        super(context, rentList, "房租包含费用");
    }

    @Override
    protected String rowText(RentpopBean item) {
        // Only the name is shown; the id is not used here.
        return item.getName();
    }
}
