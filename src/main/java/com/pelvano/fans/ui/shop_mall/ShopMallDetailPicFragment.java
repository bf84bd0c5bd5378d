/*
 * Renders a product's rich HTML description in a WebView and makes its images tappable. initEvent
 * reads the HTML from the arguments, loads it with JavaScript on and a bridge object registered,
 * and installs MyWebViewClient; once the page finishes, a script is injected that wires every img
 * to the bridge. onClick separately opens PhotoViewActivity from list_images.
 */
package com.pelvano.fans.ui.shop_mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;

import butterknife.Bind;

import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.ui.base.PhotoViewActivity;
import com.pelvano.fans.utils.JavascriptInterface2PhotoView;
import com.pelvano.fans.utils.SoupUtils;

import java.util.ArrayList;

/**
 * 富文本详情 图文详情
 */
public class ShopMallDetailPicFragment extends BaseMainFragment implements View.OnClickListener{
    public static final String KEY_CONTENT = "ShopMallDetailPicFragment";

    private String content = "";

    /**
     * Image list handed to the photo viewer by onClick; initEvent empties it on every call.
     */
    private ArrayList<String> list_images = new ArrayList<>();

    @Bind(R.id.official_detail_fuwenben)
    WebView mFuwenbenTV;
    @Bind(R.id.id_stickynavlayout_innerscrollview)
    ScrollView idStickynavlayoutInnerscrollview;

    public static ShopMallDetailPicFragment newInstance(String content) {
        ShopMallDetailPicFragment fragment = new ShopMallDetailPicFragment();
        fragment.content = content;

        Bundle b = new Bundle();
        b.putString(KEY_CONTENT, content);

        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_shopmall_detail_pic, null);
    }


    @Override
    public void initEvent() {
        if (getArguments() != null) {
            // Falls back to the value newInstance set if the key is absent.
            content = getArguments().getString(KEY_CONTENT, content);
        }
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });


        list_images.clear();
        initImagesLayout();
        MyLog.d("base_net", "富文本："+content);

        //加载内容
        if (StringUtils.isNotEmpty(content)) {
            // The bridge name "imagelistner" must match the window.imagelistner call in the
            // injected script, or image taps reach no Java object.
            mFuwenbenTV.getSettings().setJavaScriptEnabled(true);
            mFuwenbenTV.addJavascriptInterface(new JavascriptInterface2PhotoView(getContext()), "imagelistner");
            // With a null base URL, relative links in the HTML have nothing to resolve against.
            mFuwenbenTV.loadDataWithBaseURL(null,SoupUtils.getNewContent(content),"text/html","UTF-8",null);
            mFuwenbenTV.setWebViewClient(new MyWebViewClient());
        }

    }

    private void initImagesLayout() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo1://打开图片
                Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                intent.putStringArrayListExtra("urlsOrPaths", list_images);
                // The clicked view's tag must be an Integer position; any other tag throws
                // ClassCastException and a null tag throws on unboxing.
                intent.putExtra("pos", (Integer) v.getTag());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //注入js函数监听
    private void addImageClickListner(WebView webview) {
        //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        if (webview != null) {
            // Collects every img src into pics, sets each image's id to its index, and on click
            // passes its own src, all srcs and that index to the bridge; the third image, for
            // example, sends id "2".
            webview.loadUrl("javascript:(function(){var pics = [];var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {pics.push(objs[i].src);objs[i].setAttribute(\"id\",i);    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src,pics,this.id);      }  }})()");
        }
    }

    /**
     * Leaves loading and errors to the default WebViewClient, adding only JavaScript re-enabling
     * and the image-click injection.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Injection waits for page finish so the img elements exist when the script walks
            // them.
            addImageClickListner(mFuwenbenTV);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

}
