/*
 * Binds each reply entry of a detail list into a row: the like count and liked icon, a new-marker,
 * the text, and a name with a role label. Views are looked up from the holder into shared fields
 * on each convert call, so those fields point at the row being bound only during that call. The
 * author label is chosen by priority: replier, then master, then user, then an anonymous fallback.
 * Taps on the like group and on the name both go to one listener, built for each binding from the
 * row's position, the item and the ids given to the constructor.
 */
package com.pelvano.fans.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltera.lib_base.base_ui.BaseActivity;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.QingbaojuDetailItemBean;
import com.pelvano.fans.bean.QingbaojuUserBean;
import com.pelvano.fans.clicklistener.OnQingbaojuDetailListClickListener;

import java.util.ArrayList;
import java.util.List;

public class QingbaojuDetailCommentAdapter extends BaseMyAdapter<QingbaojuDetailItemBean.ChildrenBean> {

    private BaseActivity context;
    private TextView tvCommentName, tvCommentShenfen, tvCommentContent, tvLikeNum;
    private LinearLayout vgLike;
    private ImageView imvLike, imvNewFlag, imvVip;
    private String questionId;
    private String vipUid;
    private String master_id = "";
    private String status = "";

    public QingbaojuDetailCommentAdapter(BaseActivity context,
                                         List<QingbaojuDetailItemBean.ChildrenBean> list,
                                         String questionId,
                                         String vipUid,
                                         String master_id,
                                         String status) {
        // A null list is swapped for an empty one, so the base adapter always receives a list.
        super(context,
                list == null ? new ArrayList<QingbaojuDetailItemBean.ChildrenBean>() : list,
                R.layout.item_qingbaoju_detail_comment);
        this.context = context;
        this.questionId = questionId;
        this.vipUid = vipUid;
        this.master_id = master_id;
        this.status = status;
        // TextUtils.isEmpty is true for null as well as for empty, so status is never null
        // afterwards and the equals calls in convert cannot throw on it.
        if (TextUtils.isEmpty(status))
            this.status = "";
    }


    /**
     * Must run before any field is used in convert; it rebinds every view field to the current
     * holder.
     */
    private void assignViews(BaseViewHolder holder) {
        tvCommentName = (TextView) holder.getView(R.id.tv_comment_name);
        tvCommentShenfen = (TextView) holder.getView(R.id.tv_comment_shenfen);
        tvCommentContent = (TextView) holder.getView(R.id.tv_comment_content);
        vgLike = (LinearLayout) holder.getView(R.id.vg_like);
        tvLikeNum = (TextView) holder.getView(R.id.tv_like_num);
        imvLike = (ImageView) holder.getView(R.id.imv_like);
        imvNewFlag = (ImageView) holder.getView(R.id.imv_new_flag);
        imvVip = (ImageView) holder.getView(R.id.imv_vip);
    }

    @Override
    public void convert(final BaseViewHolder holder, final QingbaojuDetailItemBean.ChildrenBean item, final int position) {
        assignViews(holder);

        // Prefixing an empty string turns the count into text; passing an int to setText would
        // instead be read as a string resource id.
        tvLikeNum.setText("" + item.getLike_count());
        if (item.is_like()) {
            imvLike.setImageResource(R.drawable.favored_icon);
        } else {
            imvLike.setImageResource(R.drawable.favor_icon);
        }

        // The marker shows only when the item is new and status is exactly unstart or effective;
        // with the default empty status it stays hidden.
        if (item.isNew() && (status.equals("unstart") || status.equals("effective"))) {
            imvNewFlag.setVisibility(View.VISIBLE);
        } else {
            imvNewFlag.setVisibility(View.GONE);
        }

        tvCommentContent.setText(item.getContent());

        QingbaojuUserBean user = item.getReplier();
        QingbaojuUserBean master = item.getMaster();
        if (user != null) {
            tvCommentName.setText(user.getName());
            tvCommentShenfen.setText("（嘉宾）");
            // Each branch sets both the name color and the VIP icon visibility, so a row's look
            // depends only on the current item.
            tvCommentName.setTextColor(UIUtils.getColor(R.color.main_color));
            if (user.isIs_vip()) {
                imvVip.setVisibility(View.VISIBLE);
            } else {
                imvVip.setVisibility(View.GONE);
            }
        } else if (master != null) {
            tvCommentName.setText(master.getName());
            tvCommentShenfen.setText("（主持人）");
            tvCommentName.setTextColor(UIUtils.getColor(R.color.main_color));
            if (master.isIs_vip()) {
                imvVip.setVisibility(View.VISIBLE);
            } else {
                imvVip.setVisibility(View.GONE);
            }
        } else {
            // With neither replier nor master present, the posting user is used, and an anonymous
            // name if that is null too; both cases use the message label and the darker text
            // color.
            user = item.getUser();
            if (user != null) {
                tvCommentName.setText(user.getName());
                tvCommentShenfen.setText("（留言）");
                tvCommentName.setTextColor(UIUtils.getColor(R.color.text_color_242426));
                if (user.isIs_vip()) {
                    imvVip.setVisibility(View.VISIBLE);
                } else {
                    imvVip.setVisibility(View.GONE);
                }
            } else {
                tvCommentName.setText("匿名");
                tvCommentShenfen.setText("（留言）");
                tvCommentName.setTextColor(UIUtils.getColor(R.color.text_color_242426));
                imvVip.setVisibility(View.GONE);
            }
        }

        // One listener instance serves both views, so a like tap and a name tap report the same
        // position and item.
        OnQingbaojuDetailListClickListener onQingbaojuDetailListClickListener = new OnQingbaojuDetailListClickListener(context, position, item, this, null, questionId, vipUid, master_id);
        vgLike.setOnClickListener(onQingbaojuDetailListClickListener);
        tvCommentName.setOnClickListener(onQingbaojuDetailListClickListener);
    }
}
