/*
 * status is set to 5 only after ContractFragment's constructor runs, so it overrides the
 * superclass value.
 */
package com.example.jiajiale.fragment;

/**
 * The "已入住" status page of a client list: ContractFragment's tabs, asking for status 5.
 */
public class OverHomeFragment extends ContractFragment {

    public OverHomeFragment() {
        status = 5;
    }

    public OverHomeFragment(String tabType) {
        // Delegating with groupMode false keeps the status assignment in one constructor.
        this(tabType, false);
    }

    public OverHomeFragment(String tabType, boolean groupMode) {
        super(tabType, groupMode);
        status = 5;
    }
}
