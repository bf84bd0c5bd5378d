/*
 * Opens the link from the "intent_chain" extra in the inherited webView, with JavaScript turned
 * on, and copies each page title into the title bar.
 */
package com.pelvano.fans.ui.official_detail;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eltera.lib_base.base_ui.H5Activity;
import com.pelvano.fans.R;

/**
 * 外链类型的官方内容：在网页中打开"intent_chain"的链接，标题取网页标题
 */
public class OfficialChainActivity extends H5Activity {

    @Override
    public void initEvent() {
        final TextView tvTitle = (TextView) findViewById(R.id.layout_title);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this web view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("intent_chain"));
    }
}
