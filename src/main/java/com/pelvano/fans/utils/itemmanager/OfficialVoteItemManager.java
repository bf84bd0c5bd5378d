/*
 * Binds one vote feed entry to a list row in the same way as the video row but with the vote
 * layout: title, relative age, author, like and comment counts, and a picture. initView stores the
 * fragment in mFragment, wires a comments tap that reaches the listener only for non-favorited
 * entries, a likes tap that posts DianzanEvent on the default EventBus, and a row tap, then calls
 * initCenterPartView. That method reads mFragment to pick the context and size, then hands the
 * picture URL to GlideUtils as a GIF or a still image depending on the entry's format.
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
import android.widget.TextView;

import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.OfficialTaskBean;
import com.pelvano.fans.eventbus.DianzanEvent;
import com.pelvano.fans.utils.GlideUtils;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 投票
 */

public class OfficialVoteItemManager implements ItemManager {
    /**
     * Set by each initView with non-null data, possibly to null, and read by initCenterPartView,
     * so the picture path depends on the last bind.
     */
    protected Fragment mFragment;
    private static final String TAG = OfficialVoteItemManager.class.getSimpleName();

    @Override
    public View createView(Context context, ViewGroup parent, final OfficialTaskBean.DataBean.FeedsBean data) {
        // The row is inflated without attaching it to parent; the caller is expected to add it.
        View view = LayoutInflater.from(context).inflate(R.layout.official_vote_item_layout, parent, false);
        return view;
    }

    @Override
    public void initView(final int position, final OfficialTaskBean.DataBean.FeedsBean data, View itemView, final OfficialItemOnClickListener listener, Context context, Fragment fragment) {
        // Null data leaves the row and mFragment as they were.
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

            final TextView likesNum = (TextView) itemView.findViewById(R.id.official_item_likes);
            final ImageView likeIcon = (ImageView) itemView.findViewById(R.id.official_item_like_icon);
            View likeLayout = null;
            // A favorited entry shows the favored icon and its comments layout has no handler and
            // is not clickable; otherwise a tap hands the entry, position, icon and count view to
            // the listener.
            if(data.is_favorite()) {
                likeIcon.setImageResource(R.drawable.favored_icon);
                likeLayout = itemView.findViewById(R.id.official_item_comments_layout);
                likeLayout.setOnClickListener(null);
                likeLayout.setClickable(false);
            } else {
                likeIcon.setImageResource(R.drawable.favor_icon);
                likeLayout = itemView.findViewById(R.id.official_item_comments_layout);
                likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.OnClickComment(data,position, likeIcon, likesNum);
                    }
                });
            }

            // Counts are set from the entry each time, replacing values left by a recycled row.
            likesNum.setText("" + data.getLike_count());

            TextView commentsNum = (TextView) itemView.findViewById(R.id.official_item_comments);
            commentsNum.setText("" + data.getComment_count());


            // Posts a DianzanEvent with the icon, position and count view on every tap regardless
            // of favorite state; subscribers elsewhere on the default EventBus react to it.
            View likeLayout2 = itemView.findViewById(R.id.official_item_likes_layout);
            likeLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new DianzanEvent(likeIcon, position, likesNum));
                }
            });

            // Must follow the mFragment assignment above, since the picture branch is chosen from
            // that field.
            initCenterPartView(data, itemView, context, listener);

            // Row taps pass false plus the like views, and do nothing when listener is null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (listener != null) listener.OnClickListener(data, position, false, likeIcon, likesNum);
                }
            });
        }
    }

    /**
     * Loads the entry's picture into the first child of photo_container, which must be an
     * ImageView. Width is screen width less two dip2px(10) margins, e.g. 1080 - 2 * 30 = 1020 px.
     * With a fragment the view gets a 1020 x 510 box without the horizontal centring rule and
     * defaulBili false; otherwise its layout is kept and defaulBili is true.
     */
    public  void initCenterPartView(final OfficialTaskBean.DataBean.FeedsBean data, View itemView, final Context context, final OfficialItemOnClickListener listener) {

        ViewGroup mediaVideoLayout = (ViewGroup) itemView.findViewById(R.id.photo_container);
        if (mediaVideoLayout != null && data.getPic() != null) {
            ImageView imageView = (ImageView) mediaVideoLayout.getChildAt(0);
            int width;
            Context con;
            boolean defaulBili;
            if (mFragment != null) {
                width = ScreenUtil.getScreenWidth(mFragment.getContext()) - (ScreenUtil.dip2px(mFragment.getContext(), 10) * 2);
                con = mFragment.getContext();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,width /2);
                imageView.setLayoutParams(params);
                defaulBili = false;
                MyLog.i("-----","-----wwwww-----mFragment");

            }else {
                width = ScreenUtil.getScreenWidth(context) - (ScreenUtil.dip2px(context, 10) * 2);
                con = context;
                defaulBili = true;
                MyLog.i("-----","-----wwwww-----context");

            }
            // A missing or empty format and any value other than exactly "gif" use the still-image
            // loader, which gets no width.
            if (!TextUtils.isEmpty(data.getPic_format()) && data.getPic_format().equals("gif")) {
                GlideUtils.setBitmapAsGif(con,imageView,data.getPic(), R.drawable.default_official_pic,R.drawable.default_official_pic,width,defaulBili);
            } else {
                GlideUtils.setBitmap(con,imageView,data.getPic(), R.drawable.default_official_pic,R.drawable.default_official_pic,defaulBili);
            }
        }
    }
}
