/*
 * Contract for one kind of home-feed row: createView builds the row's view from its FeedsBean, and
 * initView later fills that view for a position, wiring taps to the OfficialItemOnClickListener.
 * The animations are interface constants, so every implementation shares the same two Animation
 * instances.
 */
package com.pelvano.fans.utils.itemmanager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.pelvano.fans.bean.OfficialTaskBean;

/**
 * 首页列表中一种条目的创建与绑定
 */
public interface ItemManager {

    /**
     * 点赞图标的放大、缩小动画，同时放进一个AnimationSet时图标先放大到约1.33倍再回到原大小
     */
    Animation scaleUpAnimation = new ScaleAnimation(1f, 3f, 1f, 3f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    /**
     * Scales by one third, the inverse of the factor 3 above, so the two composed end at 3 × 1/3 =
     * 1, the icon's original size.
     */
    Animation scaleDownAnimation = new ScaleAnimation(1f, 1f / 3, 1f, 1f / 3,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    View createView(Context context, ViewGroup parent, OfficialTaskBean.DataBean.FeedsBean data);

    void initView(int position, OfficialTaskBean.DataBean.FeedsBean data, View itemView,
                  OfficialItemOnClickListener listener, Context context, Fragment fragment);
}
