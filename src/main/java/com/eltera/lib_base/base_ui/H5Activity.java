/*
 * Shows a web page in a WebView under a title bar. init binds the WebView and makes the left title
 * button close the screen. initEvent then reads the "title" and "url" extras, turns on JavaScript
 * and starts loading, so init must run before initEvent.
 */
package com.eltera.lib_base.base_ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eltera.lib_base.R;

/**
 * 网页：extras url、title
 */
public class H5Activity extends BaseGeneralActivity {
    protected WebView webView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_h5);
    }

    @Override
    public void init() {
        webView = (WebView) findViewById(R.id.h5_webview);
        findViewById(R.id.layout_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAndAnimation();
            }
        });
    }

    @Override
    public void initEvent() {
        ((TextView) findViewById(R.id.layout_title)).setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first, and the activity closes only when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources when the activity goes away.
        webView.destroy();
        super.onDestroy();
    }
}
