package app.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where photos taken and compressed for an upload are written.
 */
public class StorageUtils {

    /** The app's folder in the public pictures folder, made when missing; ends with "/". */
    public static String getSavePath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "jiajiale");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }
}
