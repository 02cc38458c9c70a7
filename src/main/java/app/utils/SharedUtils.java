package app.utils;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Objects kept across starts, as JSON in the app's preferences (the signed-in user under
 * "usermessage").
 */
public class SharedUtils {

    private static final String FILE = "jiajiale";

    public static void putObject(Context context, Object object, String key) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString(key, new Gson().toJson(object)).apply();
    }

    /** The object kept under key, or null when none is kept. */
    public static <T> T getObject(Context context, String key, Class<T> type) {
        return new Gson().fromJson(context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null), type);
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
