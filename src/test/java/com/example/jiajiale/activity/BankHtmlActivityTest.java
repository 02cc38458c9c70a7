/*
 * Opens BankHtmlActivity with a page url and a title. It checks the title text, the url the
 * WebView loaded and that JavaScript is enabled, and that the back control closes the activity.
 */
package com.example.jiajiale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.jiajiale.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BankHtmlActivityTest {

    @Test
    public void showsThePageUnderItsTitleAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankHtmlActivity.class);
        intent.putExtra("bankurl", "http://localhost/bank/pay?id=7");
        intent.putExtra("istitle", "银行卡支付");
        BankHtmlActivity activity = Robolectric.buildActivity(BankHtmlActivity.class, intent).setup().get();

        assertEquals("银行卡支付", ((TextView) activity.findViewById(R.id.title_channel2)).getText().toString());
        WebView webView = activity.findViewById(R.id.bank_webview);
        // The shadow records the last url passed to loadUrl. Robolectric's WebView does not fetch
        // pages, so the localhost address needs no server.
        assertEquals("http://localhost/bank/pay?id=7", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // out_client_back is this screen's back control; clicking it finishes the activity.
        activity.findViewById(R.id.out_client_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
