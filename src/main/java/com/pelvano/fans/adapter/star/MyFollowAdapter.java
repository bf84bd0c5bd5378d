/*
 * Lists followed stars with a circular avatar, a name and a delete icon, reusing row views through
 * a holder kept in the view's tag. Taps go to the listener by position: the delete icon reports
 * delUserRecommend whenever a listener is set, and a tap on the row background reports
 * focusUserRecommend only when isFirstFollowStar is false. No list changes happen here; the
 * listener decides what to do with the position.
 */
package com.pelvano.fans.adapter.star;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.star.FollowedStarsBean;

import java.util.ArrayList;

public class MyFollowAdapter extends BaseAdapter {
    private ArrayList<FollowedStarsBean.DataBean.StarsBean> list;
    private Context context;
    /**
     * When true, taps on the row background are ignored, but delete taps still reach the listener.
     */
    private boolean isFirstFollowStar;
    private UserRecommendDelListener userRecommendDelListener;

    public MyFollowAdapter(Context context, ArrayList<FollowedStarsBean.DataBean.StarsBean> list, boolean isFirstFollowStar, UserRecommendDelListener onDelListener) {
        this.list = list;
        this.context = context;
        this.userRecommendDelListener = onDelListener;
        this.isFirstFollowStar = isFirstFollowStar;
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
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up once for each new row and kept in the tag, so recycled rows skip the
        // findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the inflater does not apply the item layout's root
            // layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_follow_starlib, null);
            viewHolder.item_bg = convertView.findViewById(R.id.item_bg);
            viewHolder.imv_avatar = (ImageView) convertView.findViewById(R.id.imv_avatar);
            viewHolder.imv_del = (ImageView) convertView.findViewById(R.id.imv_del);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FollowedStarsBean.DataBean.StarsBean item = getItem(position);

        // Avatars are requested at 150 by 150 with a circular crop on every bind.
        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().resizeH(150).resizeW(150).isCircle(true).isFit(true).build();
        ImageLoaderPresenter.getInstance(context).load(item.getAvatar(), viewHolder.imv_avatar, imageLoaderBean);

        // Listeners are replaced on each bind so that the captured position matches the row now
        // shown.
        viewHolder.item_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFirstFollowStar && userRecommendDelListener != null) {
                    userRecommendDelListener.focusUserRecommend(position);
                }
            }
        });

        viewHolder.tv_name.setText(item.getName());
        //删除关注按钮
        viewHolder.imv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userRecommendDelListener != null) {
                    userRecommendDelListener.delUserRecommend(position);
                }
            }
        });


        return convertView;
    }

    private static class ViewHolder {
        ImageView imv_avatar;
        ImageView imv_del;
        TextView tv_name;
        View item_bg;
    }

}
