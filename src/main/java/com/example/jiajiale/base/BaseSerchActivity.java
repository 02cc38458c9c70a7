package com.example.jiajiale.base;

/**
 * The base of the search screens: a BaseActivity whose subclasses also drive a map view.
 */
public abstract class BaseSerchActivity extends BaseActivity {
}
