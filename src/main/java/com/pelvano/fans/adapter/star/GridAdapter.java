/*
 * Binds one star per grid cell: its name, follower count, a followed marker and a circular avatar
 * sized from the width passed in. Clicks do no network work themselves; they post Messages to the
 * shared handler that ContactAdapter passes down. Tapping the cell content flips the follow state
 * on the Star object first and updates the cell at once, then sends the changed star, while
 * tapping the star view sends only its id. Unfollowing is refused when the followed list has fewer
 * than two entries, and one id goes to a confirmation dialog instead.
 */
package com.pelvano.fans.adapter.star;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_ui.BaseActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.star.FollowedStarsBean;
import com.pelvano.fans.bean.star.Star;
import com.pelvano.fans.ui.UniversalDialogActivity;

import java.util.ArrayList;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

/**
 * 明星列表GridView
 */
public class GridAdapter extends KJAdapter<Star> implements SectionIndexer {

    private BaseActivity context;
    private KJBitmap kjb = new KJBitmap();
    private ArrayList<Star> datas;
    private AbsListView view;
    private ArrayList<FollowedStarsBean.DataBean.StarsBean> mFollowData; //已关注的明星列表
    private String mUserId; //登录用户
    private Handler handler; //全局Handler

    private int mWidth;

    public GridAdapter(AbsListView view, ArrayList<Star> list, int width, Handler handler, BaseActivity context, ArrayList<FollowedStarsBean.DataBean.StarsBean> mFollowData, String mUserId) {
        super(view, list, R.layout.select_stars_gridview_item);
        this.mWidth = width;
        this.view = view;
        this.datas = list;
        this.handler = handler;
        this.context = context;
        this.mFollowData = mFollowData;
        this.mUserId = mUserId;
    }

    @Override
    public void convert(AdapterHolder helper, Star item, boolean isScrolling) {

    }

    @Override
    public void convert(AdapterHolder holder, final Star item, boolean isScrolling, int position) {

        TextView starname = holder.getView(R.id.follow_star_name);
        // what 3 carries only the star id in obj; what happens next is up to the handler's owner.
        holder.getView(R.id.follow_star_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 3;
                message.obj = item.id;
                handler.sendMessage(message);
            }
        });
        starname.setText(item.name + "");
        holder.setText(R.id.follow_star_num, item.follower_count + "");
        final ImageView headImg = holder.getView(R.id.contact_head);
        final ImageView headImgbg = holder.getView(R.id.contact_head_bg);
        // Set on every bind because cells are recycled; a reused view would otherwise keep the
        // previous star's marker.
        if (item.has_followed) {
            headImgbg.setVisibility(View.VISIBLE);
        } else {
            headImgbg.setVisibility(View.GONE);
        }
        // The side length uses integer math that truncates at each step: a width of 1080 gives
        // 1080*61 = 65880, then /64 = 1029, then /4 = 257 pixels, and the avatar and the marker
        // get the same square.
        headImg.setLayoutParams(new RelativeLayout.LayoutParams(mWidth * 61 / 64 / 4, mWidth * 61 / 64 / 4));
        headImgbg.setLayoutParams(new RelativeLayout.LayoutParams(mWidth * 61 / 64 / 4, mWidth * 61 / 64 / 4));

        View headView = holder.getView(R.id.contact_content);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("关注的明星有多少个 " + (mFollowData == null ? "null" : mFollowData.size() + ""));
                Message message = handler.obtainMessage();
                // The Star is changed in place before the message is sent, so the count and marker
                // shown stay in step with the object if the cell is rebound.
                if (item.has_followed != true) {
                    //未关注-->关注（添加关注）
                    message.arg1 = 2;
                    item.has_followed = true;
                    headImgbg.setVisibility(View.VISIBLE);
                    item.follower_count = item.follower_count + 1;
                    holder.setText(R.id.follow_star_num, item.follower_count + "");
                    // what 0 with arg1 2 marks a follow and arg1 1 an unfollow; obj is the same
                    // Star reference that was just changed.
                    message.what = 0;
                    message.obj = item;
                    handler.sendMessage(message);
                } else {
                    //已关注-->取消关注（取消/删除关注）
                    if (mFollowData != null && mFollowData.size() > 1) { //至少要求一个关注
                        // With the literals as written, the first clause compares two different
                        // strings and is false, and the second compares equal strings, so this
                        // branch is taken only when item.id is "0".
                        if ("http://i.fans.example".equals("http://app.fans.example") && item.id.equals("587") || "http://i.fans.example".equals("http://i.fans.example") && item.id.equals("0")) {
                            ArrayList<String> idAll = new ArrayList<>();
                            //排列关注的所有人的ID
                            for (int i = 0; i < mFollowData.size(); i++) {
                                FollowedStarsBean.DataBean.StarsBean data = mFollowData.get(i);
                                idAll.add(data.getId() + "");
                            }
                            Intent in = new Intent(context, UniversalDialogActivity.class);
                            in.putExtra("title", "提示");
                            in.putExtra("content", "确定要取消关注饭米粒官方吗？会错过很多福利的哟~");
                            in.putExtra("okbuttonlist", new String[]{"残忍取关", "后悔了"});
                            Bundle bundle = new Bundle();
                            bundle.putString("id", item.id);
                            bundle.putString("uid", mUserId);
                            bundle.putInt("index",
                                    idAll.indexOf(item.id));
                            in.putExtra("others", bundle);
                            // This path changes no local state: the follow flag and the count stay
                            // as they are, and the dialog's result comes back to the activity
                            // under request code 300.
                            if (context != null) {
                                context.startActivityForResultNoAnim(in, 300);
                            }
                        } else {
                            item.has_followed = false;
                            headImgbg.setVisibility(View.GONE);
                            message.arg1 = 1;
                            item.follower_count = item.follower_count - 1;
                            holder.setText(R.id.follow_star_num, item.follower_count + "");
                            //向服务端提交取关消息
                            message.what = 0;
                            message.obj = item;
                            handler.sendMessage(message);
                        }
                    } else {
                        // Reached when the followed list is null or has at most one entry; any
                        // RuntimeException from getting or showing the message is printed and
                        // swallowed.
                        try {
                            UIUtils.showToastSafe(context.getResources().getString(R.string.you_must_follow_a_star));
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // Avatars load only while the list is not scrolling, at the same truncated square size as
        // the views and with a circular crop.
        if (!isScrolling) {
            ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().resizeH(mWidth * 61 / 64 / 4).resizeW(mWidth * 61 / 64 / 4).isCircle(true).isFit(true).build();
            ImageLoaderPresenter.getInstance(context).load(item.avatar, headImg, imageLoaderBean);
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        Star item = datas.get(position);
        // Same letter-code mapping as in ContactAdapter, applied to the stars of this one grid.
        return item.first_letter.toUpperCase().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            char firstChar = datas.get(i).first_letter.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
