package app.utils;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * The WeChat SDK entry the app shares and pays through; MyApplition sets wxApi when the app starts.
 */
public class WeChatUtils {

    /** The app's id on the WeChat open platform (a placeholder until the real id is set). */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI wxApi;

    /** The bitmap as PNG bytes, for a message thumbnail. */
    public static byte[] bmpToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
