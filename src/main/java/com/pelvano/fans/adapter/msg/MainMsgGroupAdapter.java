package com.pelvano.fans.adapter.msg;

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
import com.pelvano.fans.bean.star.SociatyMineBean;

import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * One row per conversation, filled only when the conversation's target id matches a group in
 * frilist. Rows with no match set nothing and keep whatever a recycled view showed.
 */
public class MainMsgGroupAdapter extends BaseAdapter {
    Context context;
    List<Conversation> conversations;
    LayoutInflater inflater;
    String TAG = "MainMsgGroupAdapter";
    List<SociatyMineBean.DataBean.GroupBean> frilist;

    public MainMsgGroupAdapter(Context ct, List<Conversation> clist, List<SociatyMineBean.DataBean.GroupBean> flist) {
        this.context = ct;
        conversations = clist;
        frilist = flist;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Conversation getItem(int i) {
        return conversations.get(i);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Conversation data = getItem(position);
        SociatyMineBean.DataBean.GroupBean gbean = getFriend(data.getTargetId());
        MsgHolder holder = null;
        if (convertView == null) {
            holder = new MsgHolder();
            convertView = inflater.inflate(R.layout.item_sociaty_my, null);
            holder.item_sociatymy_head = (ImageView) convertView.findViewById(R.id.item_sociatymy_head);
            holder.item_sociatymy_nickname = (TextView) convertView.findViewById(R.id.item_sociatymy_nickname);
            holder.item_sociatymy_msg = (TextView) convertView.findViewById(R.id.item_sociatymy_msg);
            convertView.setTag(holder);
        } else {
            holder = (MsgHolder) convertView.getTag();
        }
        // A pic that is null, the literal text "null", or empty keeps the previous head image.
        if (gbean != null) {
            String furl = gbean.getPic();
            if (furl != null && !furl.equals("null") && furl.length() > 0) {
                ImageLoaderBean bean = new ImageLoaderBean.Builder()
                        .isCircle(false)
                        .build();
                ImageLoaderPresenter.getInstance(context).load(furl, holder.item_sociatymy_head, bean);
            }
            holder.item_sociatymy_nickname.setText(gbean.getName());

            // 群聊与管理会话的未读数合计
            int ungroup = 0;
            // Scans every conversation for each bound row, so drawing n rows costs about n²
            // comparisons.
            for (Conversation conversation : conversations) {
                // Both the group's own conversation and its "manage_" conversation count toward
                // the badge. For example, 3 unread in "12" and 2 in "manage_12" give 5.
                if (conversation.getTargetId().equals("" + gbean.getId()) || conversation.getTargetId().equals("manage_" + gbean.getId())) {
                    ungroup += conversation.getUnreadMessageCount();
                }
            }
            // Pending join requests are added on top. With 5 unread and 1 request, the badge shows
            // 6.
            int unreadcount = ungroup + gbean.getRequest_count();
            // Zero hides the badge. There is no 99 cap here.
            if (unreadcount == 0) holder.item_sociatymy_msg.setVisibility(View.GONE);
            else {
                holder.item_sociatymy_msg.setVisibility(View.VISIBLE);
                holder.item_sociatymy_msg.setText("" + unreadcount);
            }
        }

        return convertView;
    }


    /**
     * Returns the first group whose id equals the target id, or null if there is none. id must not
     * be null.
     */
    private SociatyMineBean.DataBean.GroupBean getFriend(String id) {

        int flength = frilist.size();
        SociatyMineBean.DataBean.GroupBean bean = null;
        for (int i = 0; i < flength; i++) {
            if (id.equals(frilist.get(i).getId() + "")) {
                bean = frilist.get(i);
                break;
            }
        }
        return bean;
    }

    //刷新会话列表
    public void refresh(List<Conversation> clist, List<SociatyMineBean.DataBean.GroupBean> flist) {
        // Both lists are stored by reference, not copied.
        this.conversations = clist;
        this.frilist = flist;
        notifyDataSetChanged();
    }

    class MsgHolder {
        ImageView item_sociatymy_head;
        TextView item_sociatymy_nickname;
        TextView item_sociatymy_msg;
    }
}
