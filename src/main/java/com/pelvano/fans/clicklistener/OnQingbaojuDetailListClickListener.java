/*
 * Handles taps inside one row of the question detail list, choosing the action by the tapped
 * view's id: open a user page, open the ask screen to reply or edit, open a delete-confirm dialog,
 * or toggle like. Permission checks compare the logged-in uid from UserUtil with the row's user
 * id, vipUid and master_id. Like and unlike requests go through two presenters that share one
 * inner view, whose showData updates the row bean and refreshes the adapter.
 */
package com.pelvano.fans.clicklistener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseActivity;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.QingbaojuDetailBaseItemBean;
import com.pelvano.fans.bean.QingbaojuDetailItemBean;
import com.pelvano.fans.mvp.presenter.QingbaojuDetailLikePresenter;
import com.pelvano.fans.mvp.presenter.QingbaojuDetailUnLikePresenter;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.UserDongtaiActivity;
import com.pelvano.fans.ui.UserZoneActivity;
import com.pelvano.fans.ui.mine.qingbaoju.QingbaojuDetailAskActivity;
import com.pelvano.fans.utils.UserUtil;

import java.util.List;

public class OnQingbaojuDetailListClickListener implements View.OnClickListener{

    /**
     * Request code sent with the delete-confirm dialog, so the host activity must match this value
     * when the result comes back.
     */
    public static final int CODE_DEL_QUESTION = 201;

    private int pos = -1;
    /**
     * The row this listener was built for; every branch reads it, and the like callback changes it
     * in place.
     */
    private QingbaojuDetailBaseItemBean bean;
    private BaseActivity context;
    private BaseAdapter adapter;
    private List<QingbaojuDetailItemBean> list;
    private String questionId;
    private String vipUid = "";
    private String master_id = "";

    //提问时喜欢或不喜欢
    private QingbaojuDetailLikePresenter likePresenter;
    private QingbaojuDetailUnLikePresenter unLikePresenter;

    public OnQingbaojuDetailListClickListener(BaseActivity activity, int pos, QingbaojuDetailBaseItemBean itemBean
            , BaseAdapter adapter, List<QingbaojuDetailItemBean> lists, String questionId, String vipUid, String master_id){
        this.pos = pos;
        this.bean = itemBean;
        this.context = activity;
        this.adapter = adapter;
        this.list = lists;
        this.questionId = questionId;
        this.vipUid = vipUid;
        this.master_id = master_id;

        // One view instance serves both presenters, so a like and an unlike response both end in
        // the same toggle logic.
        LikeOrNotView likeOrNotView = new LikeOrNotView();
        likePresenter = new QingbaojuDetailLikePresenter(likeOrNotView);
        unLikePresenter = new QingbaojuDetailUnLikePresenter(likeOrNotView);
    }

    @Override
    public void onClick(View v) {
        // Without a bean there is no id to act on, so every tap is ignored.
        if(bean == null){
            return;
        }
        switch (v.getId()){
            case R.id.imv_avatar://头像
            case R.id.tv_comment_name://回复
            case R.id.tv_name:
                //跳转个人空间或者个人动态
                String targetUid = "";
                // reply_id wins over user_id, and user_id is used only when positive; for example,
                // reply_id "" and user_id 42 give "42", while an empty reply_id and user_id 0 open
                // nothing.
                if(StringUtils.isNotEmpty(bean.getReply_id())){
                    targetUid = bean.getReply_id();
                }else if(bean.getUser_id() > 0){
                    targetUid = "" + bean.getUser_id();
                }
                if(!StringUtils.isEmpty(targetUid) && context != null){
                    // The logged-in user's own id opens UserDongtaiActivity, and any other id
                    // opens UserZoneActivity; both receive it as intent_user_id.
                    if(UserUtil.getUid().equals(targetUid)){
                        Intent in = new Intent(context, UserDongtaiActivity.class);
                        in.putExtra("intent_user_id",targetUid);
                        context.startActivity(in);
                    }else{
                        Intent in = new Intent(context,UserZoneActivity.class);
                        in.putExtra("intent_user_id",targetUid);
                        context.startActivity(in);
                    }
                }
                break;
            case R.id.tv_reply://回复

                // A reply is allowed when the current uid equals vipUid, master_id or the row
                // author's id, or when the author's id itself equals vipUid or master_id;
                // otherwise a toast is shown.
                if(context != null && bean.getUser_id() > 0){
                    //只有嘉宾、主持人或提问者才能回复
                    if((com.pelvano.fans.utils.StringUtils.isNotEmpty(vipUid)
                            && UserUtil.getUid().equals(vipUid))
                    || ((com.pelvano.fans.utils.StringUtils.isNotEmpty(master_id)
                            && UserUtil.getUid().equals(master_id)))
                    || UserUtil.getUid().equals(""+bean.getUser_id())
                            || ((bean.getUser_id() > 0
                            && (vipUid.equals(""+bean.getUser_id())) || master_id.equals("" + bean.getUser_id())))){

                        Intent in_reply = new Intent(context, QingbaojuDetailAskActivity.class);
                        // The reply case sends flag 1 and the edit case sends flag 2, so the ask
                        // screen tells the two modes apart by this extra.
                        in_reply.putExtra("flag",1);
                        in_reply.putExtra("id","" + questionId);
                        in_reply.putExtra("ask_id", "" + bean.getId());
                        in_reply.putExtra("vipUid",vipUid);
                        in_reply.putExtra("masterUid",master_id);
                        context.startActivity(in_reply);
                    }else{
                        UIUtils.showToastSafe("只有嘉宾、主持人或提问者才能回复此问题");
                    }
                }
                break;
            case R.id.tv_edit://编辑
                // Only the row's author may edit; taps from anyone else do nothing and show no
                // message.
                if(bean.getUser_id() > 0 && context != null && UserUtil.getUid().equals("" + bean.getUser_id())){
                    Intent in_ask = new Intent(context,QingbaojuDetailAskActivity.class);
                    in_ask.putExtra("flag",2);
                    in_ask.putExtra("id","" + questionId);
                    in_ask.putExtra("ask_id", "" + bean.getId());
                    in_ask.putExtra("content",bean.getContent());
                    in_ask.putExtra("vipUid",vipUid);
                    context.startActivity(in_ask);
                }
                break;
            case R.id.tv_del://删除
                if(bean.getUser_id() > 0 && UserUtil.getUid().equals(""+bean.getUser_id())){
                    Intent in_dialog = new Intent(context, UniversalDialogActivity.class);
                    in_dialog.putExtra("title","删除问题");
                    in_dialog.putExtra("content","确定删除该问题？");
                    in_dialog.putExtra("okbuttonlist", new String[]{"确认","取消"});

                    // questionId and the row id travel with the dialog intent inside a Bundle
                    // under the key "others".
                    Bundle bundle = new Bundle();
                    bundle.putString("questionId",""+questionId);
                    bundle.putString("id","" + bean.getId());
                    in_dialog.putExtra("others",bundle);
                    // context is declared as BaseActivity, so this test fails only when context is
                    // null.
                    if(context instanceof BaseActivity){
                        context.startActivityForResultNoAnim(in_dialog,CODE_DEL_QUESTION);
                    }
                }
                break;
            case R.id.vg_like://喜欢
                // The current is_like value picks the request: a liked row sends unlike, any other
                // row sends like, each with page 1, the uid and the row id.
                if(bean.is_like()){
                    unLikePresenter.receiveData(1,UserUtil.getUid(),"" + bean.getId());
                }else{
                    likePresenter.receiveData(1,UserUtil.getUid(),"" + bean.getId());
                }
                break;
        }
    }

    class LikeOrNotView implements UniversalView<Boolean>{

        @Override
        public void showData(int page, Boolean data) {
            // The flip depends only on the bean's state at response time; page and data are
            // ignored. Example: a liked row with count 3 becomes 2, and a count of 0 stays 0
            // because of the floor.
            if(bean.is_like()){
                bean.setLike_count(bean.getLike_count() - 1 < 0 ? 0 : bean.getLike_count() - 1);
            }else{
                bean.setLike_count(bean.getLike_count() + 1);
            }
            // The flag flips after the count change, so the branch above reads the state from
            // before the toggle.
            bean.setIs_like(!bean.is_like());
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void showError(String error) {
            // On error only the message is shown, and the bean and its count stay as they were.
            UIUtils.showToastSafe(error);
        }
    }
}
