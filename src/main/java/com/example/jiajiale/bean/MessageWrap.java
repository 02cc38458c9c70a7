/*
 * Immutable holder pairing an Android Bitmap with an int number.
 */
package com.example.jiajiale.bean;

import android.graphics.Bitmap;

public class MessageWrap {
    public final Bitmap message;
    public final int number;

    public MessageWrap(Bitmap message, int number){
        this.message = message;
        this.number = number;
    }

    /**
     * Each call builds a fresh object; nothing is cached.
     */
    public static MessageWrap getInstance(Bitmap message, int number){
        return new MessageWrap(message, number);
    }
}
