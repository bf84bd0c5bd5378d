/*
 * Displays friend search results in item_friendlist rows. Each name is passed with the current
 * keyword and the app's main color to MatchBlurUtil.blurMatch, and the returned spannable text is
 * shown. The avatar is loaded as a circle. A show-background flag picks a white or transparent row
 * background. Rows bound after setKeyword use that search term.
 */
package com.pelvano.fans.adapter.friend;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.friend.FriendSearchListBean;
import com.pelvano.fans.utils.MatchBlurUtil;

import java.util.ArrayList;

public class FriendSearchAdapter extends BaseMyAdapter<FriendSearchListBean.DataBean.UsersBean> {

    private boolean ShowBackGround = true;

    View viewRoot;
    TextView tvName;
    ImageView imvAvatar;
    /**
     * Null until setKeyword is called. convert reads it on every bind, so changing it affects only
     * rows bound afterward.
     */
    private String keyword;

    private Context context;

    public FriendSearchAdapter(Context ctx, ArrayList<FriendSearchListBean.DataBean.UsersBean> lists) {
        super(ctx, lists, R.layout.item_friendlist);
        this.context = ctx;
    }

    public boolean isShowBackGround() {
        return ShowBackGround;
    }

    public void setShowBackGround(boolean showBackGround) {
        ShowBackGround = showBackGround;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    private void assignViews(BaseViewHolder vh) {
        tvName = (TextView) vh.getView(R.id.tv_name);
        imvAvatar = (ImageView) vh.getView(R.id.imv_avatar);
        viewRoot = vh.getView(R.id.view_root);
    }

    @Override
    public void convert(BaseViewHolder vh, FriendSearchListBean.DataBean.UsersBean item, int position) {
        assignViews(vh);

        // #ffffff is opaque white. #00000000 has zero alpha, so the row is fully transparent and
        // whatever lies behind the list shows through.
        if (ShowBackGround) {
            viewRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            viewRoot.setBackgroundColor(Color.parseColor("#00000000"));
        }

        SpannableString result = MatchBlurUtil.blurMatch(context.getResources().getColor(R.color.maincolor), keyword, item.getName());
        tvName.setText(result);

        // The builder options ask for a circular image without fitting.
        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .isCircle(true)
                .isFit(false)
                .build();
        ImageLoaderPresenter.getInstance(context).load(item.getAvatar(), imvAvatar, bean);
    }
}
