package com.alibaba.mobileim.kit.contact;

import android.app.Activity;
import android.widget.ImageView;

import com.alibaba.mobileim.kit.common.IWwAsyncBaseAdapter;

/** Plain stand-in for the Alibaba OpenIM SDK's YWContactHeadLoadHelper (not served by any registry): no IM avatars exist here, the view keeps its image. */
public class YWContactHeadLoadHelper {
    public YWContactHeadLoadHelper(Activity activity, IWwAsyncBaseAdapter adapter) {
    }

    public void setHeadView(ImageView view, String userId, String appKey, boolean isTribe) {
    }
}
