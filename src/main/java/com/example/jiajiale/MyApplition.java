/*
 * Keeps the process-wide state that the activities read and write through static fields: the
 * signed-in user, the workbench and its permission flags, the city and its regions, and the
 * preference store. onCreate fills the parts that must exist before any screen runs. It builds the
 * Store over the private "jiajiale" preferences, reads back the saved user, registers the WeChat
 * API under WeChatUtils.APP_ID, and gives the picture selector its Glide image engine. Store picks
 * the typed SharedPreferences call from the runtime class of the value in put, or of the default
 * in get.
 */
package com.example.jiajiale;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.utils.GlideEngine;
import app.utils.SharedUtils;
import app.utils.WeChatUtils;

import com.example.jiajiale.bean.CityDataBean;
import com.example.jiajiale.bean.CityListBean;
import com.example.jiajiale.bean.UserBean;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: the signed-in user, the chosen workbench and its permission flags, the city,
 * and the app's key-value store ("token", "adminetoken", "paysuccess", "logintype", "beachtype").
 */
public class MyApplition extends Application {

    /** The signed-in user (read back at start from the copy kept under "usermessage"); null when nobody is signed in. */
    public static UserBean userBean;
    /** Position of the chosen merchant workbench in userBean.workbench_list. */
    public static int workbenchIndex;
    /** Button and item permissions of the chosen workbench (operations_btn / operations_item). */
    public static boolean btnPermission149, btnPermission150, btnPermission152;
    public static boolean itemPermission171, itemPermission172;
    public static int wbTime;
    /**
     * Null until something assigns it; AdditionClientActivity's recommend path reads its city id
     * without checking.
     */
    public static CityDataBean cityInfo;
    /** Regions (districts) of the app's city, asked at start once cityInfo is set. */
    public static List<CityListBean> citylist = new ArrayList<>();
    /**
     * Null before onCreate runs, so it can only be used once the application object has been
     * created.
     */
    public static Store spUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        // The store is built first in onCreate, so it is ready before any later step or any
        // activity needs it.
        spUtils = new Store(getSharedPreferences("jiajiale", Context.MODE_PRIVATE));
        userBean = SharedUtils.getObject(this, "usermessage", UserBean.class);
        // The API object is created before registerApp is called on it; reversing these two lines
        // would call registerApp on a null wxApi.
        WeChatUtils.wxApi = WXAPIFactory.createWXAPI(this, WeChatUtils.APP_ID, true);
        WeChatUtils.wxApi.registerApp(WeChatUtils.APP_ID);
        PictureSelectionConfig.imageEngine = new GlideEngine();
    }

    /** Values kept in SharedPreferences, typed by the value or by the default given. */
    public static class Store {
        private final SharedPreferences preferences;

        public Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * The Boolean, Integer, Long and Float checks come first; every other value falls through
         * to the string branch.
         */
        public void put(String key, Object value) {
            SharedPreferences.Editor editor = preferences.edit();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                // Any other type is stored as its toString text, so a Double, for example, can
                // only be read back as a String.
                editor.putString(key, value == null ? null : value.toString());
            }
            // apply changes the in-memory values at once and writes them to disk in the
            // background, so a get right after put already sees the new value.
            editor.apply();
        }

        /**
         * The type of defaultValue picks the getter, so a value must be read with a default of the
         * same type it was put with.
         */
        public Object get(String key, Object defaultValue) {
            if (defaultValue instanceof Boolean) {
                return preferences.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return preferences.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return preferences.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return preferences.getFloat(key, (Float) defaultValue);
            }
            // Any default that is not Boolean, Integer, Long or Float is cast to String; a null
            // default works, but any other type, such as a Double, throws ClassCastException.
            return preferences.getString(key, (String) defaultValue);
        }
    }
}
