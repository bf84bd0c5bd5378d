/*
 * Binds one feed entry to a row of the qingbaoju layout: title, relative age, author and a
 * picture, with no like or comment controls. initView stores the fragment in mFragment, fills the
 * texts, calls initCenterPartView and makes the row tappable. initCenterPartView sizes the picture
 * to screen width less margins at a 2:1 ratio and loads it through ImageLoaderPresenter, taking
 * the context from the stored fragment when there is one.
 */
package com.pelvano.fans.utils.itemmanager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.OfficialTaskBean;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.StringUtils;

public class QingbaojuItemManager implements ItemManager {
    /**
     * Replaced on every initView with non-null data, possibly by null, and read afterwards by
     * initCenterPartView to choose the context and whether to set layout params.
     */
    protected Fragment mFragment;
    private static final String TAG = QingbaojuItemManager.class.getSimpleName();

    @Override
    public View createView(Context context, ViewGroup parent, final OfficialTaskBean.DataBean.FeedsBean data) {
        View view = LayoutInflater.from(context).inflate(R.layout.official_qingbaoju_item_layout, parent, false);
        return view;
    }

    @Override
    public void initView(final int position, final OfficialTaskBean.DataBean.FeedsBean data, View itemView, final OfficialItemOnClickListener listener, Context context, Fragment fragment) {
        // Null data binds nothing and keeps the previous fragment.
        if (data != null) {
            mFragment = fragment;
            AnimationSet set = new AnimationSet(true);

            scaleUpAnimation.setDuration(500);

            scaleDownAnimation.setDuration(500);

            set.addAnimation(scaleUpAnimation);
            set.addAnimation(scaleDownAnimation);

            TextView title = (TextView) itemView.findViewById(R.id.official_item_title);
            title.setText(data.getTitle());

            TextView time = (TextView) itemView.findViewById(R.id.official_item_time);
            time.setText(StringUtils.getStringWithHowMuchFewDaysFromNow(data.getCreated_at()));

            TextView author = (TextView) itemView.findViewById(R.id.official_item_author);
            author.setText(data.getAuthor()+"");

            initCenterPartView(data, itemView, context, listener);

            // This row has no like views, so the listener gets null for both, with false as the
            // third argument; nothing happens when listener is null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (listener != null) listener.OnClickListener(data, position, false, null, null);
                }
            });
        }
    }

    /**
     * Expects photo_container's first child to be an ImageView; if the container is missing or the
     * entry has no picture URL nothing is loaded.
     */
    public  void initCenterPartView(final OfficialTaskBean.DataBean.FeedsBean data, View itemView, final Context context, final OfficialItemOnClickListener listener) {

        ViewGroup mediaVideoLayout = (ViewGroup) itemView.findViewById(R.id.photo_container);
        if (mediaVideoLayout != null && data.getPic() != null) {
            ImageView imageView = (ImageView) mediaVideoLayout.getChildAt(0);
            int width;
            // Only the fragment path sets explicit layout params; the context path keeps the
            // view's own layout but computes the same width for the load request.
            if (mFragment != null) {
                MyLog.i("-----","-----wwwww-----mFragment");
                width = ScreenUtil.getScreenWidth(mFragment.getContext()) - (ScreenUtil.dip2px(mFragment.getContext(), 10) * 2);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,width /2);
                imageView.setLayoutParams(params);
            }else {
                width = ScreenUtil.getScreenWidth(context) - (ScreenUtil.dip2px(context, 10) * 2);
                MyLog.i("-----","-----wwwww-----context");

            }
            // The resize request is width by width / 2 in both paths, e.g. 1020 x 510 when the
            // margins come to 60 px on a 1080 px screen; odd widths round the height down.
            ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().resizeH(width/2).resizeW(width).build();
                // The loader instance comes from the fragment's context when a fragment is stored,
                // otherwise from the context passed in.
                if (mFragment != null) {
                    ImageLoaderPresenter.getInstance(mFragment.getContext()).load(data.getPic(), imageView, imageLoaderBean);
                } else {
                    ImageLoaderPresenter.getInstance(context).load(data.getPic(), imageView, imageLoaderBean);
                }
        }
    }
}
