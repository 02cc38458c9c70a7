package com.example.jiajiale.fragment;

/**
 * The "待签约" status page of a client list: AlreadyFragment's tabs, asking for status 3.
 */
public class AwaitFragment extends AlreadyFragment {

    public AwaitFragment(String tabType, boolean isOwnerMode) {
        super(tabType, isOwnerMode);
        status = 3;
    }

    public AwaitFragment(String tabType, long userId, String phoneNumber) {
        super(tabType, userId, phoneNumber);
        status = 3;
    }
}
