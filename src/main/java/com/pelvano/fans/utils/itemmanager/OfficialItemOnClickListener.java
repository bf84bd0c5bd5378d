/*
 * Callbacks the item managers invoke on taps; here the comment area calls OnClickComment and the
 * whole item calls OnClickListener with isClickComment false, passing the row's like views, or
 * nulls.
 */
package com.pelvano.fans.utils.itemmanager;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvano.fans.bean.OfficialTaskBean;

public interface OfficialItemOnClickListener {
    void OnClickComment(OfficialTaskBean.DataBean.FeedsBean favoriteEntity, int position, ImageView likeIcon, TextView likesNum);

    void OnClickCrowdFunding(OfficialTaskBean.DataBean.FeedsBean favoriteEntity);

    void OnClickLike(OfficialTaskBean.DataBean.FeedsBean favoriteEntity, int position);

    void OnClickListener(OfficialTaskBean.DataBean.FeedsBean favoriteEntity, int position, boolean isClickComment, ImageView likeIcon, TextView likesNum);
}
