/*
 * Bridge object for a WebView: JavaScript calls openImage to open PhotoViewActivity on a list of
 * image URLs at a chosen index.
 */
package com.pelvano.fans.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.pelvano.fans.ui.base.PhotoViewActivity;

import java.util.ArrayList;

public class JavascriptInterface2PhotoView {
    private Context context;  //上下文对象

    public JavascriptInterface2PhotoView(Context context) {
        this.context = context;
    }

    /**
     * 打开图片大图
     *
     * @param img 点击的是哪一张图片
     */
    @JavascriptInterface
    public void openImage(String img, String[] urls,String position) {
        //有了上下文对象和所有图片的url地址，就可以跳转到显示大图的Activity
        if(context!=null&&urls!=null&&!com.vdolrm.lrmutils.OtherUtils.StringUtils.isEmpty(position)){
            // Reached only with a context, a URL array and a non-empty position; the array is
            // copied into an ArrayList so the Intent can carry it as a Serializable extra.
            ArrayList<String> urlList=new ArrayList<>();
            for (String url:urls){
                urlList.add(url);
            }
            Intent intent = new Intent(context, PhotoViewActivity.class);
            intent.putExtra("urlsOrPaths",urlList);
            // position must be a decimal integer string; anything else throws
            // NumberFormatException, which nothing here catches.
            intent.putExtra("pos",Integer.parseInt(position));
            context.startActivity(intent);
        }

    }
}
