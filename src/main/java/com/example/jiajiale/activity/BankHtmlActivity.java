/*
 * Loads a web page named in the intent into an embedded WebView and shows the intent's title above
 * it. initView finds the views, initData sets the title, then configures and loads the page, and
 * the back bar closes the screen.
 */
package com.example.jiajiale.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;

/**
 * Shows the web page "bankurl" (a bank's payment page, a check-in page) under the title "istitle".
 */
public class BankHtmlActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_html;
    }

    @Override
    public void initView() {
        LinearLayout backLayout = findViewById(R.id.out_client_back);
        titleView = findViewById(R.id.title_channel2);
        webView = findViewById(R.id.bank_webview);

        backLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleView.setText(getIntent().getStringExtra("istitle"));
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are switched on before the load, so pages that need scripts
        // or web storage work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient makes links followed inside the page load in this WebView instead
        // of in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("bankurl"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.out_client_back) {
            finish();
        }
    }
}
