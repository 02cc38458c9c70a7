/*
 * Shows one image that the user can turn in 90-degree steps, then sends the result back through
 * EventBus. The launching intent's "spintype" picks the source: 1 waits for a sticky MessageWrap,
 * 2 shows a URL with Glide, and 3 decodes a local file. Rotation works on the static cachedBitmap
 * and spinImageView, which both the click handler and RotateHandler reach. For a URL image the
 * bitmap is fetched only on a rotate tap, on a worker thread that hands it to RotateHandler on the
 * main thread. The done button posts the bitmap with code 10 or 20 unless the net turn is zero.
 */
package com.example.jiajiale.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.utils.PermissionUtils;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.MessageWrap;

import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.ThreadMode;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;

public class SpinImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it outlives the screen. Null until a source has decoded or delivered an image.
     */
    public static Bitmap cachedBitmap;
    /**
     * Static so RotateHandler can reach the view without a strong reference to the activity.
     */
    public static ImageView spinImageView;
    public int spinType;
    /**
     * Counts rotate taps rather than the angle shown: it starts at 90, gains 90 per tap, and the
     * done button reads it as a count of quarter turns modulo four.
     */
    public int rotationDegrees = 90;
    public Uri imageUri;
    public String imagePath;
    public String imageUrl;
    public RotateHandler handler;
    /**
     * Read from the "upnumber" extra. It picks event code 10 when true and 20 when false for the
     * posted MessageWrap.
     */
    public boolean upNumber;

    /**
     * Static accessors used by RotateHandler and the download thread, which hold no strong
     * reference to the activity.
     */
    public static Bitmap getCachedBitmap() {
        return cachedBitmap;
    }
    public static Bitmap setCachedBitmap(Bitmap bitmap) {
        cachedBitmap = bitmap;
        return cachedBitmap;
    }
    public static ImageView getSpinImageView() {
        return spinImageView;
    }

    public static RotateHandler getHandler(SpinImageActivity activity) {
        return activity.handler;
    }
    /**
     * Turns the bitmap through rotateBitmap. RotateHandler passes 90.
     */
    public static Bitmap rotate(Bitmap bitmap,int degress) {
         return rotateBitmap(bitmap,degress);
    }

    /**
     * Holds the activity weakly so a pending message does not keep a finished screen alive. The
     * referenced activity is only checked for being alive; the downloaded bitmap comes with the
     * message, the view from the static field.
     */
    public static  class RotateHandler extends Handler {
        /**
         * Once the activity is collected, get() returns null and handleMessage drops the message.
         */
        public WeakReference<Activity> activityRef;

        public RotateHandler(Activity activity){
            activityRef =new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(activityRef == null){return;}
            SpinImageActivity imageActivity = (SpinImageActivity) activityRef.get();
            if(imageActivity == null){return;}
            // loadImageFromUrl sends 100 with its downloaded bitmap. Only this handler's thread
            // writes cachedBitmap: the first download fills it, and each download turns it once
            // more, so every rotate tap made while downloading counts. Content that decodes to no
            // bitmap turns nothing.
            if(msg.what == 100){
                if (SpinImageActivity.getCachedBitmap() == null) {
                    SpinImageActivity.setCachedBitmap((Bitmap) msg.obj);
                }
                if (SpinImageActivity.getCachedBitmap() == null) {
                    return;
                }
                SpinImageActivity.setCachedBitmap(SpinImageActivity.rotate(SpinImageActivity.getCachedBitmap(),90));
                SpinImageActivity.getSpinImageView().setImageBitmap(SpinImageActivity.getCachedBitmap());
            }
        }
    }

    /**
     * Draws the source turned clockwise about its centre into a new ARGB_8888 bitmap, swapping
     * width and height for 90 and 270. A negative angle gets 360 added once, so -90 becomes 270.
     * Angles such as 0, 360, 45 or -450 (which becomes -90) fall to the default case and return
     * the input bitmap itself rather than a new one.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Bitmap tempBitmap;
        if (degree < 0) {
            degree += 360;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix mtx = new Matrix();
        // Rotating about the centre leaves the image off the canvas origin. The translation
        // applied below moves it back.
        mtx.setRotate(degree, w / 2f, h / 2f);
        switch (degree) {
            case 90:
                w = bitmap.getHeight();
                h = bitmap.getWidth();
                break;
            case 270:
                w = bitmap.getHeight();
                h = bitmap.getWidth();
                break;
            case 180:
                break;
            default:
                return bitmap;
        }
        // shift the rotated image back so it starts at the origin
        int x = 0;
        int y = 0;
        switch (degree) {
            case 90:
                x = w;
                y = 0;
                break;
            case 270:
                x = 0;
                y = h;
                break;
            case 180:
                x = w;
                y = h;
                break;
            default:
                break;
        }
        // values[2] and values[5] are the matrix's x and y translation, that is, where the
        // source's top-left corner now lands; postTranslate moves that corner to (x, y). Example:
        // a 400x300 bitmap at 90 gives w=300 and h=400. Its top-left corner goes to (300, 0), the
        // top-right of the new frame, so the turned image fills the 300x400 canvas. At 180 the
        // corner goes to (w, h), and at 270 to (0, h).
        float[] values = new float[9];
        mtx.getValues(values);
        mtx.postTranslate(x - values[2], y - values[5]);
        tempBitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(tempBitmap);
        canvas.drawBitmap(bitmap, mtx, paint);
        return tempBitmap;
    }

    /**
     * Decodes a content URI shrunk to about screen size in two passes. The first reads only the
     * bounds, the second decodes with inSampleSize, and each pass opens its own stream because the
     * first one is consumed. Example: a 4000x3000 image on a 1080x1920 screen gives
     * ceil(3000/1920)=2 and ceil(4000/1080)=4, so sampleSize is 4 and the result is about
     * 1000x750. Any exception yields null.
     */
    private Bitmap decodeSampledBitmap(Uri uri) {
        InputStream boundsStream = null;
        InputStream imageStream = null;
        try {
            boundsStream = getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(boundsStream, null, options);
            DisplayMetrics dm = this.getResources().getDisplayMetrics();
            int screenHeight = dm.heightPixels;
            int screenWidth = dm.widthPixels;
            int bitmapHeight = options.outHeight;
            int bitmapWidth = options.outWidth;
            int heightRatio = (int) Math.ceil((float) bitmapHeight / screenHeight);
            int widthRatio = (int) Math.ceil((float) bitmapWidth / screenWidth);
            int sampleSize = Math.max(heightRatio, widthRatio);
            // A ratio of 1 means the image already fits the screen, so the default sample size is
            // kept.
            if (sampleSize > 1) {
                options.inSampleSize = sampleSize;
            }
            options.inJustDecodeBounds = false;
            imageStream = getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(imageStream, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (boundsStream != null) {
                    boundsStream.close();
                }
                if (imageStream != null) {
                    imageStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads on a new thread and hands the result to the handler, which stores it in
     * cachedBitmap, rotates it by 90 and shows it, so the first rotate tap on a URL image turns it
     * once the download finishes.
     */
    private void loadImageFromUrl(final String urlString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                try {
                    url = new URL(urlString);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    // Runs off the main thread, so the bitmap is handed over by message instead of
                    // being set on the view here.
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    Message message = new Message();
                    message.what = 100;
                    message.obj = bitmap;
                    getHandler(SpinImageActivity.this).sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spin_image;
    }

    @Override
    public void initView() {
        spinImageView = findViewById(R.id.spin_img);
        ImageView spinCancel = findViewById(R.id.spin_cancel);
        ImageView spinCatch = findViewById(R.id.spin_catch);
        ImageView spinOver = findViewById(R.id.spin_over);
        spinCancel.setOnClickListener(this);
        spinCatch.setOnClickListener(this);
        spinOver.setOnClickListener(this);
        // Created on the main thread, so messages sent from the download thread are handled on the
        // main thread, where the view may be touched.
        handler = new RotateHandler(this);
    }

    @Override
    public void initData() {
        // cachedBitmap is static, so a bitmap left by an earlier screen is dropped before this one
        // loads its own.
        if(cachedBitmap != null){
            cachedBitmap = null;
        }
        // When the extra is absent the value is -1, which matches no branch and leaves the view
        // empty.
        spinType = getIntent().getIntExtra("spintype", -1);
        upNumber = getIntent().getBooleanExtra("upnumber", false);

        if (spinType == 1) {
            // Paired with the unregister call in onDestroy; the image arrives through onGetMessage.
            EventBus.getDefault().register(this);
        } else if (spinType == 2) {
            imageUrl = getIntent().getStringExtra("imgurl");
            // Glide fills only the view. cachedBitmap stays null, so a rotate tap downloads the
            // image again in loadImageFromUrl.
            Glide.with(this)
                    .load(imageUrl)
                    .placeholder(R.drawable.image_loader)
                    .into(spinImageView);
        } else if (spinType == 3) {
            imagePath = getIntent().getStringExtra("imgpath");
            // decodeFile returns null for a file it cannot decode, and rotate taps then turn
            // nothing.
            cachedBitmap = BitmapFactory.decodeFile(imagePath);
            spinImageView.setImageBitmap(cachedBitmap);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spin_cancel:
                finish();
                break;
            case R.id.spin_catch:
                // Incremented on every tap, before the source checks below.
                rotationDegrees = rotationDegrees + 90;
                if (spinType == 1) {
                    if (cachedBitmap != null) {
                        cachedBitmap = rotateBitmap(cachedBitmap, 90);
                        spinImageView.setImageBitmap(cachedBitmap);
                    }
                } else if (spinType == 2) {
                    if (cachedBitmap != null) {
                        cachedBitmap = rotateBitmap(cachedBitmap, 90);
                        spinImageView.setImageBitmap(cachedBitmap);
                    } else {
                        // The turn for this tap happens later, in RotateHandler. While
                        // cachedBitmap is still null, each further tap starts another download.
                        loadImageFromUrl(imageUrl);
                    }
                } else if (spinType == 3) {
                    if (cachedBitmap != null) {
                        cachedBitmap = rotateBitmap(cachedBitmap, 90);
                        spinImageView.setImageBitmap(cachedBitmap);
                    }
                }
                break;
            case R.id.spin_over:
                // If the permission check returns false, the tap does nothing more.
                if (PermissionUtils.checkStoragePermission(this)) {
                    // rotationDegrees starts at 90, so a count of 1 (mod 4) is the image as it
                    // came: closed without posting the bitmap
                    if(rotationDegrees/90%4 == 1){
                        finish();
                        return;
                    }
                    // Example: three taps make rotationDegrees 360, and 360/90%4 is 0, so the
                    // bitmap turned 270 degrees is posted and the screen closes.
                    if(upNumber){
                        EventBus.getDefault().post(MessageWrap.getInstance(cachedBitmap, 10));
                    }else {
                        EventBus.getDefault().post(MessageWrap.getInstance(cachedBitmap, 20));
                    }
                    finish();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops download results still queued for this handler.
        handler.removeCallbacksAndMessages(null);
        // The static field lets go of this screen's view, unless a newer screen holds its own.
        if (spinImageView == findViewById(R.id.spin_img)) {
            spinImageView = null;
        }
    }

    /**
     * Sticky, so registering in initData delivers the most recently posted sticky MessageWrap at
     * once. It runs on the main thread, so the view can be set directly. Each later post replaces
     * cachedBitmap again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetMessage(MessageWrap messageWrap) {
        cachedBitmap = messageWrap.message;
        spinImageView.setImageBitmap(cachedBitmap);
    }
}
