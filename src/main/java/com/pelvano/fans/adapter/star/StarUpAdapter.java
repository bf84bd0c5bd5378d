/*
 * Shows followed stars as avatar cells in an AdapterView backed by an ArrayList. getView reuses
 * rows through a ViewHolder kept in the view tag and loads each star's avatar as a 150 by 150
 * circle. Taps on the cell background are reported to a UserRecommendDelListener as
 * focusUserRecommend with the row position.
 */
package com.pelvano.fans.adapter.star;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.star.FollowedStarsBean;

import java.util.ArrayList;

public class StarUpAdapter extends BaseAdapter {

    private ArrayList<FollowedStarsBean.DataBean.StarsBean> list;
    private Context context;
    private UserRecommendDelListener userRecommendDelListener;

    public StarUpAdapter(Context context, ArrayList<FollowedStarsBean.DataBean.StarsBean> list, UserRecommendDelListener onDelListener) {
        this.list = list;
        this.context = context;
        this.userRecommendDelListener = onDelListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FollowedStarsBean.DataBean.StarsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids follow positions and change when the
        // list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        // A new row is inflated and its two views are looked up once. Recycled rows get the same
        // holder back from their tag, which skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_star_home_follow, null);
            viewHolder.item_bg = convertView.findViewById(R.id.item_bg);
            viewHolder.imv_avatar = (ImageView) convertView.findViewById(R.id.imv_avatar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FollowedStarsBean.DataBean.StarsBean item = getItem(position);
        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                .resizeH(150).resizeW(150)
                .isCircle(true).isFit(true).build();
        ImageLoaderPresenter.getInstance(context).load(
                item.getAvatar(),
                viewHolder.imv_avatar,
                imageLoaderBean);

        // The listener is set again on every bind so that a recycled view reports the position it
        // now shows, not the one it was built for. A null delegate makes the tap do nothing.
        viewHolder.item_bg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (userRecommendDelListener != null) {
                    userRecommendDelListener.focusUserRecommend(position);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView imv_avatar;
        View item_bg;

    }
}
