/*
 * Binds a single-picture advertise item in the official feed. createView inflates the layout;
 * initView stores the fragment, fills the picture through initCenterPartView and sends taps on the
 * whole item to the listener. mFragment is the state the two steps share: it decides which context
 * loads the picture and whether the picture is boxed at 2:1.
 */
package com.pelvano.fans.utils.itemmanager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baseproject.utils.logger.Logger;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.OfficialTaskBean;
import com.pelvano.fans.utils.GlideUtils;
import com.pelvano.fans.utils.ScreenUtil;

public class OfficialAdvertiseItemManager implements ItemManager {
    private final static String TAG = OfficialAdvertiseItemManager.class.getSimpleName();
    /**
     * Set on every initView call and read by initCenterPartView, so it holds the fragment from the
     * most recent bind, which may be null.
     */
    protected Fragment mFragment;

    @Override
    public View createView(Context context, ViewGroup parent, final OfficialTaskBean.DataBean.FeedsBean data) {
        // attachToRoot is false, so the caller attaches the view while parent's layout params
        // still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.official_advertise_item_layout, parent, false);
        return view;
    }

    @Override
    public void initView(int position, final OfficialTaskBean.DataBean.FeedsBean data, View itemView, final OfficialItemOnClickListener listener, Context context, Fragment fragment) {
        // A null item returns before anything is touched, so the view keeps its earlier content
        // and click handlers.
        if (data == null)
            return;
        this.mFragment = fragment;

        AnimationSet scaleAnimation = new AnimationSet(true);
        scaleUpAnimation.setDuration(500);
        scaleDownAnimation.setDuration(500);
        scaleAnimation.addAnimation(scaleUpAnimation);
        scaleAnimation.addAnimation(scaleDownAnimation);

        initCenterPartView(data, itemView, context, listener);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d(TAG, "click item view : " + data.getTitle());
                if (listener != null) {
                    // The advertise layout has no like controls, so both view arguments are null.
                    listener.OnClickListener(data, position, false, null, null);
                }
            }
        });

    }


    /**
     * Loads data's single pic into the first child of photo_container; with no container or no pic
     * that child keeps whatever it showed before.
     */
    public void initCenterPartView(OfficialTaskBean.DataBean.FeedsBean data, View itemView, Context context, OfficialItemOnClickListener listener) {
        ViewGroup photoContainer = (ViewGroup) itemView.findViewById(R.id.photo_container);
        if (photoContainer == null || data.getPic() == null) {
            return;
        }

        ImageView imageView = (ImageView) photoContainer.getChildAt(0);

        int imageWidth;
        if (mFragment != null) {
            // Screen width minus 10 dip on each side; for example, 1080 - 2 × 30 = 1020 when
            // dip2px gives 30.
            imageWidth = ScreenUtil.getScreenWidth(mFragment.getContext()) - ScreenUtil.dip2px(mFragment.getContext(), 10) * 2;
        } else {
            imageWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 10) * 2;
        }
        Context con;
        boolean bili;
        if (mFragment != null) {
            con = mFragment.getContext();
            // Only with a fragment is the image fixed to full width by half height (1020 × 510 in
            // the example) with bili false; otherwise the layout's size stays and bili is true.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth / 2);
            imageView.setLayoutParams(layoutParams);
            bili = false;
            MyLog.i("-----", "-----wwwww-----mFragment");
        } else {
            con=context;
            bili = true;
            MyLog.i("-----", "-----wwwww-----context");
        }

        // Only the exact format "gif" takes the GIF loader, which also gets imageWidth; a null,
        // empty or other format loads as a bitmap.
        if (!TextUtils.isEmpty(data.getPic_format()) && data.getPic_format().equals("gif")) {
            GlideUtils.setBitmapAsGif(con, imageView, data.getPic(), R.drawable.default_official_pic, R.drawable.default_official_pic, imageWidth,bili);
        } else {
            GlideUtils.setBitmap(con, imageView, data.getPic(), R.drawable.default_official_pic, R.drawable.default_official_pic,bili);
        }
    }
}
