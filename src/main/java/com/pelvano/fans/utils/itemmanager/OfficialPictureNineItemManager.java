/*
 * Binds a multi-picture official feed item: the same text, like and comment wiring as the
 * single-picture item, plus a grid with one image per URL in pics. initView sets mFragment, fills
 * the views and tap handlers, then calls initCenterPartView. That method hides every slot, shows
 * one slot per URL up to the slot count, and sizes each square from the number of URLs. Subclasses
 * change only the layout, so the inflated layout's photo_container fixes how many slots exist.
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

public class OfficialPictureNineItemManager implements ItemManager {
    private final static String TAG = OfficialPictureNineItemManager.class.getSimpleName();
    /**
     * Fragment from the latest initView, possibly null; initCenterPartView reads it to pick the
     * loading context.
     */
    protected Fragment mFragment;


    @Override
    public View createView(Context context, ViewGroup parent, final OfficialTaskBean.DataBean.FeedsBean data) {

        View view = LayoutInflater.from(context).inflate(R.layout.official_picture_nine_item_layout, parent, false);
        return view;
    }


    @Override
    public void initView(final int position, final OfficialTaskBean.DataBean.FeedsBean data, View itemView, final OfficialItemOnClickListener listener, Context context, Fragment fragment) {
        if (data == null)
            return;

        this.mFragment = fragment;


        AnimationSet scaleAnimation = new AnimationSet(true);
        scaleUpAnimation.setDuration(500);
        scaleDownAnimation.setDuration(500);
        scaleAnimation.addAnimation(scaleUpAnimation);
        scaleAnimation.addAnimation(scaleDownAnimation);

        //标题

        TextView title = (TextView) itemView.findViewById(R.id.official_item_title);
        // A null or empty name falls back to title; a non-empty name wins even when title is also
        // set.
        if (TextUtils.isEmpty(data.getName()))
        title.setText(data.getTitle());
        else
            title.setText(data.getName());


        //时间
        TextView time = (TextView) itemView.findViewById(R.id.official_item_time);
        time.setText(StringUtils.getStringWithHowMuchFewDaysFromNow(data.getCreated_at()));

        // 作者
        TextView author = (TextView) itemView.findViewById(R.id.official_item_author);
        // A null author shows as the text "null" through string concatenation.
        author.setText("" + data.getAuthor());

        // 点赞数量
        final TextView likesNum = (TextView) itemView.findViewById(R.id.official_item_likes);

        //点赞图标
        final ImageView likeIcon = (ImageView) itemView.findViewById(R.id.official_item_like_icon);
        //已点赞
        if (data.is_favorite()) {
            // Both branches set the comment area's click state, so a re-bound view never keeps an
            // earlier item's comment listener; a favorited item's comment area ignores taps.
            likeIcon.setImageResource(R.drawable.favored_icon);
            View favoredComment = itemView.findViewById(R.id.official_item_comments_layout);
            favoredComment.setOnClickListener(null);
            favoredComment.setClickable(false);
        } else {
            likeIcon.setImageResource(R.drawable.favor_icon);
            //未点赞时设置评论点击
            View commentLayout = itemView.findViewById(R.id.official_item_comments_layout);
            commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnClickComment(data, position, likeIcon, likesNum);
                }
            });
        }

        //点赞数量
        likesNum.setText("" + data.getLike_count());
        //评论数量
        final TextView commentsNum = (TextView) itemView.findViewById(R.id.official_item_comments);
        commentsNum.setText("" + data.getComment_count());

        //点赞布局
        View likeLayout = itemView.findViewById(R.id.official_item_likes_layout);
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The like tap posts an event with the icon, position and count view, whatever the
                // favorite state.
                EventBus.getDefault().post(new DianzanEvent(likeIcon, position, likesNum));
            }
        });


        initCenterPartView(data, itemView, context, listener);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d(TAG, "click item view : " + data.getTitle());
                if (listener != null) {
                    // isClickComment is always false here, and the like views travel with the
                    // item.
                    listener.OnClickListener(data, position, false, likeIcon, likesNum);
                }
            }
        });

    }


    public void initCenterPartView(OfficialTaskBean.DataBean.FeedsBean data, View itemView, Context context, OfficialItemOnClickListener listener) {
        ViewGroup photoContainer = (ViewGroup) itemView.findViewById(R.id.photo_container);
        // Layouts without photo_container show no picture.
        if (photoContainer == null) {
            return;
        }

        // Every slot is hidden first, so a re-bound view with fewer pictures shows no stale images
        // from the previous item.
        for (int i = 0; i < photoContainer.getChildCount(); i++) {
            photoContainer.getChildAt(i).setVisibility(View.GONE);
        }

        // A missing pic, or a missing or empty pics list, leaves every slot hidden.
        if (data.getPic() == null || data.getPics() == null || data.getPics().size() == 0) {
            return;
        }
        int size = data.getPics().size();
        // Stops at the smaller of URL count and slot count: extra URLs are not shown and extra
        // slots stay hidden, e.g. 5 URLs in a 3-slot layout fill slots 0 to 2.
        for (int i = 0; i < size && i < photoContainer.getChildCount(); i++) {
            final ImageView imageView = (ImageView) photoContainer.getChildAt(i);
            imageView.setVisibility(View.VISIBLE);

            // Uses the fragment's context when initView received a fragment, else the passed
            // context.
            Context con;
            if (mFragment == null) {
                con = context;
                MyLog.i("-----", "-----wwwww-----context");
            } else {
                con = mFragment.getContext();
                MyLog.i("-----", "-----wwwww-----mFragment");
            }
            // Available width is screen width minus a 6 dip gap and 10 dip per side; at 3 px per
            // dip on a 1080 px screen, 1080 - 18 - 60 = 1002.
            int imageWidth = ScreenUtil.getScreenWidth(con) - ScreenUtil.dip2px(con, 6) - ScreenUtil.dip2px(con, 10) * 2;
            // Side length from 1002: one picture keeps 1002, two or four halve it to 501, and
            // three, six, nine and any other count such as 5 or 7 take a third, 334, with integer
            // division dropping the remainder.
            switch (size) {
                case 1:
                    break;
                case 2:
                case 4:
                    imageWidth /= 2;
                    break;
                case 3:
                case 6:
                case 9:
                    imageWidth /= 3;
                    break;
                default:
                    imageWidth /= 3;
                    break;

            }


            // The item's one pic_format governs every URL, so either all slots load as GIF or none
            // do; each is requested square at imageWidth by imageWidth.
            if (!TextUtils.isEmpty(data.getPic_format()) && data.getPic_format().equals("gif")) {
                GlideUtils.setBitmapAsGif(con, imageView, data.getPics().get(i), R.drawable.default_official_pic, R.drawable.default_official_pic, imageWidth, imageWidth, true);
            } else {
                GlideUtils.setBitmap(con, imageView, data.getPics().get(i), R.drawable.default_official_pic, R.drawable.default_official_pic, imageWidth, imageWidth, true);
            }
        }
    }

}
