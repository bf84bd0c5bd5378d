/*
 * Binds a text-and-picture official feed item: title, relative time, author, like and comment
 * counts, like icon state and one picture. initView fills the text views and wires three tap
 * targets: the comment area goes to OnClickComment only while the item is not favorited, the like
 * area posts a DianzanEvent on the default EventBus, and the whole item goes to OnClickListener.
 * It then calls initCenterPartView, which uses mFragment, set at the start of initView, to pick
 * the loading context and whether the picture is boxed at 2:1. Subclasses keep this binding and
 * change only the inflated layout.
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

public class OfficialNineItemManager implements ItemManager {
    private final static String TAG = OfficialNineItemManager.class.getSimpleName();
    /**
     * Holds the fragment from the latest initView, possibly null; initView sets it before calling
     * initCenterPartView, which reads it.
     */
    protected Fragment mFragment;


    @Override
    public View createView(Context context, ViewGroup parent, final OfficialTaskBean.DataBean.FeedsBean data) {

        // The layout must contain every id initView looks up, since the found views are used
        // without null checks and a missing one throws NullPointerException.
        View view = LayoutInflater.from(context).inflate(R.layout.official_nine_item_layout, parent, false);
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
        title.setText(data.getTitle());

        //时间
        TextView time = (TextView) itemView.findViewById(R.id.official_item_time);
        time.setText(StringUtils.getStringWithHowMuchFewDaysFromNow(data.getCreated_at()));

        // 作者
        TextView author = (TextView) itemView.findViewById(R.id.official_item_author);
        // String concatenation turns a null author into the text "null".
        author.setText("" + data.getAuthor());

        // 点赞数量
        final TextView likesNum = (TextView) itemView.findViewById(R.id.official_item_likes);

        //点赞图标
        final ImageView likeIcon = (ImageView) itemView.findViewById(R.id.official_item_like_icon);
        //已点赞
        if (data.is_favorite()) {
            // Both branches set the comment area's click state, so a view bound again for another
            // item never keeps the previous item's comment listener.
            likeIcon.setImageResource(R.drawable.favored_icon);
            View favoredComment = itemView.findViewById(R.id.official_item_comments_layout);
            // A favorited item's comment area ignores taps.
            favoredComment.setOnClickListener(null);
            favoredComment.setClickable(false);
        } else {
            likeIcon.setImageResource(R.drawable.favor_icon);
            //未点赞时设置评论点击
            View commentLayout = itemView.findViewById(R.id.official_item_comments_layout);
            commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes this row's live icon and count views along with the item and its
                    // position.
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
                // The like tap posts an event rather than calling the listener, carrying the icon,
                // position and count view; it posts whatever is_favorite says.
                EventBus.getDefault().post(new DianzanEvent(likeIcon, position, likesNum));
            }
        });

        //图片
        initCenterPartView(data, itemView, context, listener);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d(TAG, "click item view : " + data.getTitle());
                if (listener != null) {
                    // isClickComment is always false from this handler, and the like views go with
                    // the item.
                    listener.OnClickListener(data, position, false, likeIcon, likesNum);
                }
            }
        });


    }


    //设置图片
    public void initCenterPartView(OfficialTaskBean.DataBean.FeedsBean data, View itemView, Context context, OfficialItemOnClickListener listener) {

        // Shows only data's single pic in the first child of photo_container; with no container or
        // no pic, that child keeps its earlier image.
        ViewGroup photoContainer = (ViewGroup) itemView.findViewById(R.id.photo_container);
        if (photoContainer == null ||data.getPic() == null) {
            return;
        }

            //只显示最前面的一张图片
            ImageView imageView = (ImageView) photoContainer.getChildAt(0);

            int imageWidth;
            if (mFragment != null) {
                // Screen width minus 10 dip per side, e.g. 1080 - 2 × 30 = 1020 when dip2px gives
                // 30.
                imageWidth = ScreenUtil.getScreenWidth(mFragment.getContext()) - ScreenUtil.dip2px(mFragment.getContext(), 10) * 2;
            } else {
                imageWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 10) * 2;
            }
            Context con;
            boolean bili;
            if (mFragment != null) {
                con = mFragment.getContext();
                // With a fragment the image is fixed to full width and half height (1020 × 510 in
                // the example) and bili is false; without one the layout's size is kept and bili
                // is true.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth / 2);
                imageView.setLayoutParams(layoutParams);
                bili = false;
                MyLog.i("-----", "-----wwwww-----mFragment");
            } else {
                con=context;
                bili = true;
                MyLog.i("-----", "-----wwwww-----context");
            }


            // Only the exact format "gif" takes the GIF loader, which also gets imageWidth; null,
            // empty or other formats load as a bitmap.
            if (!TextUtils.isEmpty(data.getPic_format()) && data.getPic_format().equals("gif")) {
                GlideUtils.setBitmapAsGif(con, imageView, data.getPic(), R.drawable.default_official_pic, R.drawable.default_official_pic, imageWidth,bili);
            } else {
                GlideUtils.setBitmap(con, imageView, data.getPic(), R.drawable.default_official_pic, R.drawable.default_official_pic,bili);
            }
    }
}
