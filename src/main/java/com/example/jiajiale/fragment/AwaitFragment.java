/*
 * Every constructor sets status to 3 after the superclass constructor has run, so this value
 * replaces whatever AlreadyFragment assigned.
 */
package com.example.jiajiale.fragment;

/**
 * The "待签约" status page of a client list: AlreadyFragment's tabs, asking for status 3. On the
 * 房源租约 tab it is HomeManageActivity's 保洁 page: the house's cleaning orders (source 2).
 */
public class AwaitFragment extends AlreadyFragment {

    public AwaitFragment() {
        status = 3;
    }

    public AwaitFragment(String tabType, boolean isOwnerMode) {
        super(tabType, isOwnerMode);
        status = 3;
    }

    public AwaitFragment(String tabType, long userId, String phoneNumber) {
        super(tabType, userId, phoneNumber);
        status = 3;
        // getArguments must be non-null here, so the three-argument superclass constructor has to
        // have set the arguments first.
        getArguments().putInt("wbSource", 2);
    }
}
