package app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SaveImageUtils {

    /**
     * Downloads the picture off the main thread, puts it into the gallery and then tells the user
     * whether that worked.
     */
    public static void saveImage(Context context, final String url) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        saved = MediaStore.Images.Media.insertImage(appContext.getContentResolver(), bitmap,
                                "jiajiale_" + System.currentTimeMillis(), null) != null;
                    }
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
                final String message = saved ? "图片已保存到相册" : "图片保存失败";
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
