/*
 * Renders the top-level entries of a question detail page: author, time, content, like count,
 * attached images and a nested list of child comments, with edit, delete and reply controls. The
 * status, question id, vipUid and master_id given to the constructor decide which controls each
 * row shows and which authors get a role label. Each row builds a picture grid adapter and a
 * QingbaojuDetailCommentAdapter for its children. One OnQingbaojuDetailListClickListener per row
 * handles taps on like, edit, delete, reply, avatar and name, and it receives this adapter and the
 * shared list.
 */
package com.pelvano.fans.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_ui.BaseActivity;
import com.eltera.lib_base.base_widght.BounderImageView;
import com.eltera.lib_base.base_widght.InnerListView;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.QingbaojuDetailItemBean;
import com.pelvano.fans.bean.QingbaojuUserBean;
import com.pelvano.fans.clicklistener.OnQingbaojuDetailListClickListener;
import com.pelvano.fans.ui.base.PhotoViewActivity;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class QingbaojuDetailAdapter extends BaseMyAdapter<QingbaojuDetailItemBean> {

    private BaseActivity context;
    /**
     * Holds the grid of the row currently being converted; assignViews reassigns it like the other
     * view fields.
     */
    private GridView gridview;
    /**
     * Never null after construction, because a null or empty status becomes "". This keeps the
     * equals calls and the string switch in convert off null.
     */
    private String status = "";
    private String questionId = "";
    private String vipUid = "";
    private String master_id = "";

    /**
     * The same list that was passed to the base class, kept so each row's click listener receives
     * the whole list.
     */
    private List<QingbaojuDetailItemBean> list;

    public QingbaojuDetailAdapter(BaseActivity ctx, List<QingbaojuDetailItemBean> lists, String status, String questionId, String vipUid, String master_id) {
        super(ctx, lists, R.layout.item_qingbaoju_detail);
        this.context = ctx;
        this.status = status;
        this.list = lists;
        this.questionId = questionId;
        this.vipUid = vipUid;
        this.master_id = master_id;
        if (TextUtils.isEmpty(status)) {
            this.status = "";
        }
    }

    BounderImageView imvAvatar;
    TextView tvName;
    ImageView imvNewFlag;
    TextView tvTime;
    LinearLayout vgLike;
    TextView tvLikeNum;
    ImageView imvLike;
    TextView tvContent;
    InnerListView lvInner;
    LinearLayout vgController;
    TextView tvEdit;
    TextView tvDel;
    TextView tvReply;
    TextView tvShenfen;
    ImageView imvVip;

    private void assignViews(BaseViewHolder vh) {
        imvAvatar = (BounderImageView) vh.getView(R.id.imv_avatar);
        tvName = (TextView) vh.getView(R.id.tv_name);
        imvNewFlag = (ImageView) vh.getView(R.id.imv_new_flag);
        tvTime = (TextView) vh.getView(R.id.tv_time);
        vgLike = (LinearLayout) vh.getView(R.id.vg_like);
        tvLikeNum = (TextView) vh.getView(R.id.tv_like_num);
        imvLike = (ImageView) vh.getView(R.id.imv_like);
        tvContent = (TextView) vh.getView(R.id.tv_content);
        lvInner = (InnerListView) vh.getView(R.id.lv_inner);
        vgController = (LinearLayout) vh.getView(R.id.vg_controller);
        tvEdit = (TextView) vh.getView(R.id.tv_edit);
        tvDel = (TextView) vh.getView(R.id.tv_del);
        tvReply = (TextView) vh.getView(R.id.tv_reply);
        gridview = (GridView) vh.getView(R.id.gridview);
        tvShenfen = (TextView) vh.getView(R.id.tv_shenfen);

        imvVip = (ImageView) vh.getView(R.id.imv_vip);

    }

    @Override
    public void convert(final BaseViewHolder vh, QingbaojuDetailItemBean item, final int position) {
        assignViews(vh);

        tvContent.setText(item.getContent());
        tvTime.setText(StringUtils.formatTtime(item.getCreated_at()));
        tvLikeNum.setText(item.getLike_count() + "");
        if (item.is_like()) {
            imvLike.setImageResource(R.drawable.favored_icon);
        } else {
            imvLike.setImageResource(R.drawable.favor_icon);
        }
        // The new flag shows only for new items while the status is 'unstart' or 'effective'.
        if (item.isNew() && (status.equals("unstart") || status.equals("effective"))) {
            imvNewFlag.setVisibility(View.VISIBLE);
        } else {
            imvNewFlag.setVisibility(View.GONE);
        }
        // Branch for the current user's own entry. User ids of 0 or below never count as the
        // user's own.
        if (item.getUser_id() > 0 && UserUtil.getUid().equals(item.getUser_id() + "")) {
            // For own entries, 'unstart' allows delete only and 'effective' allows delete and
            // possibly reply. 'expired' and any other status hide all three, and edit is hidden in
            // every case.
            switch (status) {
                case "unstart":
                    tvEdit.setVisibility(View.GONE);
                    tvDel.setVisibility(View.VISIBLE);
                    tvReply.setVisibility(View.GONE);
                    break;
                case "effective":
                    tvEdit.setVisibility(View.GONE);
                    tvDel.setVisibility(View.VISIBLE);
                    // On an own entry, reply shows when the item is flagged is_reply or the
                    // current user equals a non-empty vipUid or master_id.
                    if (item.is_reply() || (com.vdolrm.lrmutils.OtherUtils.StringUtils.isNotEmpty(vipUid) && UserUtil.getUid().equals(vipUid)) || (com.vdolrm.lrmutils.OtherUtils.StringUtils.isNotEmpty(master_id) && UserUtil.getUid().equals(master_id))) {

                        tvReply.setVisibility(View.VISIBLE);
                    } else {
                        tvReply.setVisibility(View.GONE);
                    }
                    break;
                case "expired":
                default:
                    tvEdit.setVisibility(View.GONE);
                    tvDel.setVisibility(View.GONE);
                    tvReply.setVisibility(View.GONE);
                    break;
            }
        } else {
            tvEdit.setVisibility(View.GONE);
            tvDel.setVisibility(View.GONE);
            // On other users' entries, reply shows only while the status is 'effective', and only
            // if the viewer is vipUid or master_id or the entry's author is one of them. Example:
            // with status 'effective', master_id "42" and an entry by user 42, every viewer sees
            // reply.
            if (((com.vdolrm.lrmutils.OtherUtils.StringUtils.isNotEmpty(vipUid) && UserUtil.getUid().equals(vipUid)) || (com.vdolrm.lrmutils.OtherUtils.StringUtils.isNotEmpty(master_id) && UserUtil.getUid().equals(master_id))
                    || ((item.getUser_id() > 0 && (vipUid.equals(item.getUser_id() + "") || master_id.equals(item.getUser_id() + ""))))
            ) && status.equals("effective")) {
                tvReply.setVisibility(View.VISIBLE);
            } else {
                tvReply.setVisibility(View.GONE);
            }
        }
        // Authors matching vipUid get the guest label, and then master_id the host label, both
        // with the name in the main colour. vipUid is checked first, so an id equal to both shows
        // as guest.
        try {
            String itemUid = item.getUser_id() + "";
            if (itemUid.equals(vipUid)) {
                tvShenfen.setVisibility(View.VISIBLE);
                tvShenfen.setText("（嘉宾）");
                tvName.setTextColor(UIUtils.getColor(R.color.main_color));
            } else if (itemUid.equals(master_id)) {
                tvShenfen.setVisibility(View.VISIBLE);
                tvShenfen.setText("（主持人）");
                tvName.setTextColor(UIUtils.getColor(R.color.main_color));
            } else {
                // Clearing the label and resetting the colour is needed because the views are
                // recycled from other rows.
                tvShenfen.setVisibility(View.GONE);
                tvShenfen.setText("");
                tvName.setTextColor(UIUtils.getColor(R.color.text_color_242426));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }


        final ArrayList<String> imagesList = item.getImages();
        // The grid is hidden for a null or empty image list. Otherwise a new picture adapter is
        // built for this row on every convert.
        if (imagesList != null && imagesList.size() != 0) {
            gridview.setVisibility(View.VISIBLE);

            QingbaojuDetailPicAdapter picAdapter = new QingbaojuDetailPicAdapter(context, imagesList);
            gridview.setAdapter(picAdapter);

            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                    if (context != null) {
                        Intent in = new Intent(context, PhotoViewActivity.class);
                        // The full URL list and the tapped index go to PhotoViewActivity as the
                        // extras 'urlsOrPaths' and 'pos'.
                        in.putExtra("urlsOrPaths", imagesList);
                        in.putExtra("pos", pos);
                        context.startActivity(in);
                    }
                }
            });
        } else {
            gridview.setVisibility(View.GONE);
        }

        // Child comments get a fresh adapter on every convert, given the same question id, vipUid,
        // master_id and status.
        QingbaojuDetailCommentAdapter commentAdapter = new QingbaojuDetailCommentAdapter(context, item.getChildren(), questionId, vipUid, master_id, status);
        lvInner.setAdapter(commentAdapter);

        QingbaojuUserBean userBean = item.getUser();
        // With no user bean, the name, avatar and VIP badge keep the recycled row's values.
        if (userBean != null) {
            tvName.setText(userBean.getName());


            ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().isCircle(true).build();
            ImageLoaderPresenter.getInstance(context).load(userBean.getAvatar(), imvAvatar, imageLoaderBean);

            // The VIP badge follows the user bean's flag, separately from the vipUid role label.
            if (userBean.isIs_vip()) {
                imvVip.setVisibility(View.VISIBLE);
            } else {
                imvVip.setVisibility(View.GONE);
            }
        }

        // One listener instance per row serves six views. It is given the row position, the item,
        // this adapter, the full list and the question and role ids.
        OnQingbaojuDetailListClickListener listener = new OnQingbaojuDetailListClickListener(context, position, item, this, list, questionId, vipUid, master_id);
        vgLike.setOnClickListener(listener);
        tvEdit.setOnClickListener(listener);
        tvDel.setOnClickListener(listener);
        tvReply.setOnClickListener(listener);
        imvAvatar.setOnClickListener(listener);
        tvName.setOnClickListener(listener);
    }

}
