/*
 * Fills rows of recommended official feeds with a thumbnail, a title and a formatted creation
 * time. For each row, convert binds the row's views into the shared fields and computes a
 * thumbnail size from the screen size. It then loads the picture, choosing Glide's GIF path when
 * the entry's format is gif.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.OfficialRecommendBean;
import com.pelvano.fans.utils.GlideUtils;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.StringUtils;

import java.util.List;

public class OfficialDetailRecommendAdapter extends BaseMyAdapter<OfficialRecommendBean.DataBean.FeedsBean> {

    private Context context;

    public OfficialDetailRecommendAdapter(Context ctx, List<OfficialRecommendBean.DataBean.FeedsBean> lists) {
        super(ctx, lists, R.layout.item_official_detail_recommend);
        this.context = ctx;
    }

    /**
     * Shared view fields, reassigned by assignViews on each convert call.
     */
    ImageView recommendPic;
    TextView recommendTitle;
    TextView recommendTime;

    private void assignViews(BaseViewHolder vh) {
        recommendPic = (ImageView) vh.getView(R.id.item_official_detail_recommend_iv);
        recommendTitle = (TextView) vh.getView(R.id.item_official_detail_recommend_title);
        recommendTime = (TextView) vh.getView(R.id.item_official_detail_recommend_time);
    }

    @Override
    public void convert(BaseViewHolder vh, OfficialRecommendBean.DataBean.FeedsBean item, int position) {
        assignViews(vh);

        // Both screen dimensions are read for every row to scale the thumbnail. Example: on a 1080
        // x 1920 screen, integer division gives a width of 1080 * 214 / 750 = 308 and a height of
        // 1920 * 160 / 1334 = 230.
        int width = ScreenUtil.getScreenWidth(context);
        int height = ScreenUtil.getScreenHeight(context);

        // size scaled from a 750 x 1334 design: 214 x 160
        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().resizeH(height * 160 / 1334).resizeW(width * 214 / 750).isFit(true).build();
        ImageLoaderPresenter.getInstance(context).load(item.getPic(), recommendPic, imageLoaderBean);

        // isEmpty is checked first, so a null format goes to the static-bitmap branch instead of
        // calling equals on null. Both branches pass default_official_pic twice along with the
        // same scaled size.
        if (!TextUtils.isEmpty(item.getPic_format()) && item.getPic_format().equals("gif")) {
            GlideUtils.setBitmapAsGif(context, recommendPic, item.getPic(), R.drawable.default_official_pic, R.drawable.default_official_pic, width * 214 / 750, height * 160 / 1334, true);
        } else {
            GlideUtils.setBitmap(context, recommendPic, item.getPic(), R.drawable.default_official_pic, R.drawable.default_official_pic, width * 214 / 750, height * 160 / 1334, true);
        }

        // Appending an empty string turns a null result into the text "null" rather than passing
        // null to setText.
        recommendTime.setText(StringUtils.formatTtime(item.getCreated_at()) + "");
        recommendTitle.setText(item.getName() + "");
    }
}
