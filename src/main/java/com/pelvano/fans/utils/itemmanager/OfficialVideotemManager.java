/*
 * Binds one video feed entry to a list row, showing its title, relative age, author, like and
 * comment counts, and a picture. createView inflates the row, and initView fills it and wires
 * three clicks: the comments area goes to the listener only when the entry is not favorited, the
 * likes area posts a DianzanEvent on the default EventBus, and the whole row goes to the listener.
 * initView stores the given fragment in mFragment before calling initCenterPartView, which reads
 * it to choose the context, the picture size and whether Glide loads a GIF or a still image.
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

import com.baseproject.utils.logger.Logger;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.OfficialTaskBean;
import com.pelvano.fans.eventbus.DianzanEvent;
import com.pelvano.fans.utils.GlideUtils;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class OfficialVideotemManager implements ItemManager {
    /**
     * Holds the fragment from the latest initView call with non-null data, possibly null, and
     * stays set between calls. initCenterPartView reads it, so calling that method on its own uses
     * whatever fragment the last bind stored.
     */
    protected Fragment mFragment;
    private static final String TAG = OfficialVideotemManager.class.getSimpleName();

    @Override
    public View createView(Context context, ViewGroup parent, final OfficialTaskBean.DataBean.FeedsBean data) {
        // attachToRoot is false, so parent only supplies layout params and the caller adds the
        // returned row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.official_video_item_layout, parent, false);
        return view;
    }

    @Override
    public void initView(final int position, final OfficialTaskBean.DataBean.FeedsBean data, View itemView, final OfficialItemOnClickListener listener, Context context, Fragment fragment) {
        // With null data nothing is bound: a recycled row keeps its old texts and listeners, and
        // mFragment keeps its previous value.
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
            // Concatenating with an empty string turns any author value into text; a null author
            // shows as the word null.
            author.setText(data.getAuthor()+"");

            // Both views are final so the click closures below can pass them on, letting the
            // listener or event subscriber change the shown icon and count in place.
            final TextView likesNum = (TextView) itemView.findViewById(R.id.official_item_likes);
            final ImageView likeIcon = (ImageView) itemView.findViewById(R.id.official_item_like_icon);
            View likeLayout = null;
            // A favorited item gets the favored icon and a comments layout without a click handler.
            // The handler is attached only while the item is not favorited.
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

            // The like count is written on every bind in either favorite state; "" + int gives its
            // decimal text, e.g. 12 becomes "12".
            likesNum.setText("" + data.getLike_count());

            TextView commentsNum = (TextView) itemView.findViewById(R.id.official_item_comments);
            commentsNum.setText("" + data.getComment_count());


            // This handler is set whatever the favorite state is. Each tap posts a new
            // DianzanEvent carrying the icon, position and count view, and any subscriber on the
            // default EventBus handles it.
            View likeLayout2 = itemView.findViewById(R.id.official_item_likes_layout);
            likeLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new DianzanEvent(likeIcon, position, likesNum));
                }
            });

            // Runs after mFragment was assigned above, so the picture sizing sees the fragment
            // passed to this call.
            initCenterPartView(data, itemView, context, listener);

            // Row taps pass false and the like views to the listener and are ignored when no
            // listener was given; the tap is logged with the title first.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Logger.d(TAG, "click item view : " + data.getTitle());
                    if (listener != null) listener.OnClickListener(data, position, false, likeIcon, likesNum);
                }
            });
        }
    }

    /**
     * Sizes and loads the picture in the first child of photo_container, which must be an
     * ImageView. Width is screen width minus twice dip2px(10): if that returns 30 on a 1080 px
     * screen, width is 1080 - 60 = 1020. With a fragment the view gets a centred 1020 x 510 box
     * and defaulBili is false; without one the layout is left alone and defaulBili is true.
     */
    public  void initCenterPartView(final OfficialTaskBean.DataBean.FeedsBean data, View itemView, final Context context, final OfficialItemOnClickListener listener) {

        ViewGroup mediaVideoLayout = (ViewGroup) itemView.findViewById(R.id.photo_container);
        // A row without photo_container or an entry without a picture URL skips loading, so a
        // recycled ImageView keeps its previous image.
        if (mediaVideoLayout != null && data.getPic() != null) {
            ImageView imageView = (ImageView) mediaVideoLayout.getChildAt(0);
            int width;
            Context con;
            boolean defaulBili;
            if (mFragment != null) {
                width = ScreenUtil.getScreenWidth(mFragment.getContext()) - (ScreenUtil.dip2px(mFragment.getContext(), 10) * 2);
                con = mFragment.getContext();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,width /2);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                imageView.setLayoutParams(params);
                defaulBili = false;
                MyLog.i("-----","-----wwwww-----mFragment");

            }else {
                width = ScreenUtil.getScreenWidth(context) - (ScreenUtil.dip2px(context, 10) * 2);
                con = context;
                defaulBili = true;
                MyLog.i("-----","-----wwwww-----context");

            }
            // The isEmpty check avoids calling equals on a null format; the match is exact, so
            // only lowercase "gif" takes the GIF path, which also gets the computed width.
            if (!TextUtils.isEmpty(data.getPic_format()) && data.getPic_format().equals("gif")) {
                GlideUtils.setBitmapAsGif(con,imageView,data.getPic(), R.drawable.default_official_pic,R.drawable.default_official_pic,width,defaulBili);
            } else {
                GlideUtils.setBitmap(con,imageView,data.getPic(), R.drawable.default_official_pic,R.drawable.default_official_pic,defaulBili);
            }
        }
    }

}
