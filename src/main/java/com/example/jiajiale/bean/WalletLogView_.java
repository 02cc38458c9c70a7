package com.example.jiajiale.bean;

/**
 * One wallet log entry (fetchWalletLogs), the item of MoneyListAdapter. Nothing reads its fields
 * yet.
 */
public class WalletLogView_ {
}
