package com.contrarywind.adapter;

/**
 * Stand-in for Android-PickerView 4.1.9's wheel adapter (not served on Maven Central; listed in README.md):
 * the items a WheelView shows.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
