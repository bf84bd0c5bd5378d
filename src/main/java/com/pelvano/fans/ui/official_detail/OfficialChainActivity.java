package com.pelvano.fans.ui.official_detail;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;

/**
 * 外链类型的官方内容：在WebView中打开"intent_chain"的链接，标题取网页标题
 */
public class OfficialChainActivity extends BaseGeneralActivity {

    private WebView webView;
    private TextView tvTitle;

    @Override
    public void initView() {
        setContentView(R.layout.activity_official_chain);
    }

    @Override
    public void init() {
        tvTitle = (TextView) findViewById(R.id.layout_title);
        webView = (WebView) findViewById(R.id.wv_chain);
        findViewById(R.id.layout_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("intent_chain"));
    }

    @Override
    public void onBackPressed() {
        // 网页内可后退时先后退
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
