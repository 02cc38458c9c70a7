/*
 * Shows a lease's materials either as a two-column grid of image thumbnails or as a web page in a
 * WebView built at runtime. The constructors store their values in the argument Bundle, onCreate
 * copies them into fields, and onActivityCreated builds the WebView and then picks the grid or the
 * page by mode. When opened from the merchant screen it also registers a listener, so the host
 * activity can later switch the view to images or to a lease page. Tapping a thumbnail opens
 * LeaseDetailActivity, the page can open links in a browser through the "Android" bridge, and
 * onDestroy detaches and destroys the WebView.
 */
package com.example.jiajiale.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.SharedPaths;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.activity.LeaseDetailActivity;
import com.example.jiajiale.activity.MerchLeaseActivity;
import com.example.jiajiale.adapter.PdfLookAdapter;
import com.example.jiajiale.base.BaseFragment;
import com.example.jiajiale.bean.LeaseBean;

import java.io.Serializable;
import java.util.List;

//租约材料  pdf  图片
public class LeaseFourFragment extends BaseFragment {

    public RecyclerView recyclerView;

    /**
     * Null when the fragment was built with the lease-id constructor, because that constructor
     * never stores "images".
     */
    public List<LeaseBean.LeaseImagesListBean> images;

    /**
     * Zero when the fragment was built with the images constructor, since getLong returns 0 for a
     * missing key.
     */
    public long leaseId;

    public int mode;  //0是图片，否则是pdf

    /**
     * When true, the host activity must be a MerchLeaseActivity, because onActivityCreated casts
     * it to that type.
     */
    public boolean fromMerchant;

    /**
     * Created in onActivityCreated and set back to null in onDestroy, so the destroy steps run at
     * most once.
     */
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.leasefour_layout;
    }

    /**
     * The system recreates the fragment through this constructor: onCreate reads back the values
     * that the other constructors put into the arguments.
     */
    public LeaseFourFragment() {
    }

    public LeaseFourFragment(List<LeaseBean.LeaseImagesListBean> images, int mode, boolean fromMerchant) {
        Bundle args = new Bundle();
        // The cast throws ClassCastException unless the list really implements Serializable, as an
        // ArrayList does.
        args.putSerializable("images", (Serializable) images);
        args.putInt("mode", mode);
        args.putBoolean("fromMerchant", fromMerchant);
        setArguments(args);
    }

    public LeaseFourFragment(long leaseId, int mode, boolean fromMerchant) {
        Bundle args = new Bundle();
        args.putLong("leaseId", leaseId);
        args.putInt("mode", mode);
        args.putBoolean("fromMerchant", fromMerchant);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws IllegalStateException if no arguments were set, which is the case when the
        // no-argument constructor is used directly.
        Bundle args = requireArguments();
        images = (List<LeaseBean.LeaseImagesListBean>) args.getSerializable("images");
        leaseId = args.getLong("leaseId");
        mode = args.getInt("mode");
        fromMerchant = args.getBoolean("fromMerchant");
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout agreementLayout = (FrameLayout) findView(R.id.fl_agreement);
        ImageView nullImage = (ImageView) findView(R.id.leasefour_null);

        recyclerView = (RecyclerView) findView(R.id.paf_rv);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The WebView is made in code from the fragment's context and added to fl_agreement,
        // filling it through the match-parent params.
        this.webView = new WebView(getContext());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setLayoutParams(params);

        agreementLayout.addView(webView);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // JavaScript must be on for the page to call the bridge registered below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);//开启本地DOM存储
        // Exposes DownloadBridge to the page as window.Android; only its methods marked
        // @JavascriptInterface can be called from script.
        webView.addJavascriptInterface(new DownloadBridge(), "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书无效时不继续加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Any scheme other than http or https is handed to the system as ACTION_VIEW, and
                // returning true keeps the WebView from loading it; the catch absorbs the failure
                // when no app handles that scheme. Web URLs return false so the WebView loads them
                // itself.
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Each callback sets the visibility of all three views, so whatever the host reports last
        // replaces the initial state chosen from mode below.
        if (fromMerchant) {
            ((MerchLeaseActivity) getActivity()).setMerchLeaseListener(new MerchLeaseActivity.MerchLeaseListener() {
                @Override
                public void onImagesLoaded(@Nullable List<? extends LeaseBean.LeaseImagesListBean> images) {
                    agreementLayout.setVisibility(View.GONE);
                    if (images == null || images.size() == 0) {
                        nullImage.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        nullImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        showImages((List<LeaseBean.LeaseImagesListBean>) images);
                    }
                }

                @Override
                public void onLeaseLoaded(long leaseId) {
                    agreementLayout.setVisibility(View.VISIBLE);
                    nullImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    // Same URL as the mode branch below, but with the id the host reports. For
                    // example, id 42 gives
                    // ".../getLeaseFile?lease_id=42&user_token=…&admin_token=…", where the tokens
                    // come from the "token" and "adminetoken" preference keys, with "" when a key
                    // is missing.
                    webView.loadUrl(SharedPaths.baseUrl + "/piece/merch/leaseHandle/getLeaseFile" + "?lease_id=" + leaseId + "&user_token=" + MyApplition.spUtils.get("token", "").toString().trim() + "&admin_token=" + MyApplition.spUtils.get("adminetoken", "").toString().trim());
                }

            });
        }

        // Mode 0 shows the argument images and hides the web frame. Any other mode loads the lease
        // page for leaseId and leaves fl_agreement at the visibility set in the layout.
        if (mode == 0) {
            agreementLayout.setVisibility(View.GONE);
            if (images == null || images.size() == 0) {

                nullImage.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {

                nullImage.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                showImages(images);
            }
        } else {

            webView.loadUrl(SharedPaths.baseUrl + "/piece/merch/leaseHandle/getLeaseFile" + "?lease_id=" + leaseId + "&user_token=" + MyApplition.spUtils.get("token", "").toString().trim() + "&admin_token=" + MyApplition.spUtils.get("adminetoken", "").toString().trim());
        }
    }

    private void showImages(List<LeaseBean.LeaseImagesListBean> images) {
        PdfLookAdapter adapter = new PdfLookAdapter(getContext(), images);
        // Two columns; vertical scrolling is turned off on the grid itself. Each call builds a new
        // adapter and layout manager, which replace the earlier ones.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new PdfLookAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes the same list that was given to the adapter here.
                LeaseDetailActivity.start(getContext(), images.get(pos).getFile_url());
            }
        });
    }

    /**
     * An inner class, so downs can reach the fragment's context. The WebView calls bridge methods
     * on its own background thread, not on the main thread.
     */
    public class DownloadBridge {

        @JavascriptInterface
        public void downs(String url) {
            openInBrowser(getContext(), url);
        }

    }

    /**
     * If some activity can handle ACTION_VIEW for the parsed string, a chooser titled "请选择浏览器" is
     * shown; otherwise the toast asks the user to install a browser.
     */
    public static void openInBrowser(Context context, String value) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(value);
        intent.setData(uri);

        if (intent.resolveActivity(context.getPackageManager()) != null) {//有浏览器
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));

        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDestroy() {
        // The WebView is removed from its parent, then stopped and destroyed. The null check skips
        // all of this if it was never created.
        if (webView != null) {
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
