/*
 * Only fills StatusPagesActivity's fields, in the constructor, so they are set before any
 * lifecycle callback runs; isOwner is false here.
 */
package com.example.jiajiale.activity;

/**
 * 我的钱包 (MineFragment, no extras): the wallet log 账单明细 (/piece/WalletHandle/log_list) on
 * three pages by its "source": 全部 (0), 收入 (1) and 支出 (2). Its rows open nothing.
 */
public class MoneyActivity extends StatusPagesActivity {

    public MoneyActivity() {
        title = "我的钱包";
        tabName = "账单明细";
        tabTitles = new String[]{"全部", "收入", "支出"};
        isOwner = false;
    }
}
