/*
 * Single-method callback, so a lambda can supply it.
 */
package com.example.jiajiale.adapter;

/**
 * A tap on one picture of a photo grid, by position.
 */
public interface PhotoClickListener {
    void onPhotoClick(int position);
}
