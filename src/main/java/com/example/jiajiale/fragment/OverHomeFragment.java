package com.example.jiajiale.fragment;

/**
 * The "已入住" status page of a client list: ContractFragment's tabs, asking for status 5.
 */
public class OverHomeFragment extends ContractFragment {

    public OverHomeFragment(String tabType) {
        super(tabType, false);
        status = 5;
    }
}
