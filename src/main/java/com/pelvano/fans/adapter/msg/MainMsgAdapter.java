package com.pelvano.fans.adapter.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_widght.BounderImageView;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.FriendListBean;
import com.pelvano.fans.utils.TimeChangePatchUtil;
import com.pelvano.fans.utils.UserUtil;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * Conversation list whose first four positions are fixed system entries and the rest are private
 * chats. A chat's name and avatar come from the friend list, or failing that from the
 * conversation, then from the RongIM user cache.
 */
public class MainMsgAdapter extends BaseAdapter {
    Context context;
    List<Conversation> conversations;
    LayoutInflater inflater;
    String TAG = "MainMsgAdapter";
    /**
     * Searched linearly by target id for every row. refresh replaces this list together with the
     * conversations.
     */
    List<FriendListBean.DataBean.FriendBean> frilist;

    public MainMsgAdapter(Context ct, List<Conversation> clist, List<FriendListBean.DataBean.FriendBean> flist) {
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
        // The friend lookup runs for every position, including the four fixed system rows.
        Conversation data = getItem(position);
        FriendListBean.DataBean.FriendBean fbean = getFriend(data.getTargetId());
        MsgHolder holder = null;
        // The views are found once per inflated row and cached in its tag, then reused when the
        // row is recycled.
        if (convertView == null) {
            holder = new MsgHolder();
            convertView = inflater.inflate(R.layout.item_msg_main, null);
            holder.head = (BounderImageView) convertView.findViewById(R.id.item_msgmain_head);
            holder.name = (TextView) convertView.findViewById(R.id.item_msgmain_nickname);
            holder.content = (TextView) convertView.findViewById(R.id.item_msgmain_des);
            holder.time = (TextView) convertView.findViewById(R.id.item_msgmain_time);
            holder.unreadnum = (TextView) convertView.findViewById(R.id.item_msgmain_unreadnum);
            holder.item_msgmain_sysrlay = (RelativeLayout) convertView.findViewById(R.id.item_msgmain_sysrlay);
            holder.item_msgmain_sysname = (TextView) convertView.findViewById(R.id.item_msgmain_sysnickname);
            holder.item_msgmain_sysunread = (TextView) convertView.findViewById(R.id.item_msgmain_sysunreadnum);
            convertView.setTag(holder);
        } else {
            holder = (MsgHolder) convertView.getTag();
        }
        // Positions 0 to 3 are always drawn as system entries whatever conversation sits there, so
        // the caller must put those four first. Both branches set every visibility flag because a
        // recycled row can come from either kind.
        if (position < 4) {
            holder.item_msgmain_sysrlay.setVisibility(View.VISIBLE);
            holder.content.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            holder.unreadnum.setVisibility(View.GONE);
            holder.name.setVisibility(View.GONE);
            switch (position) {
                case 0:
                    holder.item_msgmain_sysname.setText("官方消息");
                    holder.head.setImageResource(R.mipmap.main_msg_organ);
                    break;
                case 1:
                    holder.item_msgmain_sysname.setText("系统消息");
                    holder.head.setImageResource(R.mipmap.main_msg_sys);
                    break;
                case 2:
                    holder.head.setImageResource(R.mipmap.main_msg_friends);
                    holder.item_msgmain_sysname.setText("好友申请");
                    break;
                case 3:
					holder.head.setImageResource(R.mipmap.sociaty_msg);
					holder.item_msgmain_sysname.setText("后援会消息");
					break;
            }
            if (data != null && data.getUnreadMessageCount() > 0) {
				holder.item_msgmain_sysunread.setVisibility(View.VISIBLE);
                // The system badge caps at "99+", so 150 unread shows "99+". A count of zero hides
                // the badge.
                holder.item_msgmain_sysunread.setText(data.getUnreadMessageCount() > 99 ? "99+" : "" + data.getUnreadMessageCount());
            } else {
                holder.item_msgmain_sysunread.setVisibility(View.GONE);
            }
        } else {
			holder.item_msgmain_sysrlay.setVisibility(View.GONE);
			// Content text is set only for text, voice, image and file messages. Other types leave
			// whatever text the view already held.
			holder.content.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.VISIBLE);
            holder.unreadnum.setVisibility(View.VISIBLE);
            // Friend data takes priority. A pic that is null, the literal text "null", or empty
            // leaves the head image unchanged.
            if (fbean != null) {
                String furl = fbean.getPic();
                if (furl != null && !furl.equals("null") && furl.length() > 0) {
                    ImageLoaderBean bean = new ImageLoaderBean.Builder()
                            .isCircle(true)
                            .build();
                    ImageLoaderPresenter.getInstance(context).load(furl, holder.head, bean);
                }
                holder.name.setText(fbean.getName());
            } else {//该id未被获取到 即非好友
                String furl = data.getPortraitUrl();
                if (furl != null && !furl.equals("null") && furl.length() > 0) {
                    ImageLoaderBean bean = new ImageLoaderBean.Builder()
                            .isCircle(true)
                            .build();
                    ImageLoaderPresenter.getInstance(context).load(furl, holder.head, bean);
                }
                // Until a name is found, the row shows the other party's id: the target id if the
                // current user sent the last message, otherwise the sender id.
                if (data.getSenderUserId().equals(UserUtil.getUid())) {
                    holder.name.setText(data.getTargetId());
                } else {
                    holder.name.setText(data.getSenderUserId());
                }
                try {
                    String uid;
                    if (data.getSenderUserId().equals(UserUtil.getUid())) {
                        uid = data.getTargetId();
                    } else {
                        uid = data.getSenderUserId();
                    }
                    // The RongIM cache may not hold this user yet. When it does, its name and
                    // portrait replace the id shown above. A RuntimeException here is only
                    // printed, and the id-based name stays.
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(uid);
                    if (userInfo != null) {
                        holder.name.setText(userInfo.getName());
                        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                                .isCircle(true)
                                .build();
                        ImageLoaderPresenter.getInstance(context).load(userInfo.getPortraitUri().toString(), holder.head, bean);
                        notifyDataSetChanged();
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            // 获取最后一条消息类型
            if (data.getObjectName().equals("RC:TxtMsg"))
                holder.content.setText(data.getLatestMessage().getSearchableWord().get(0) != null ? data.getLatestMessage().getSearchableWord().get(0) : "");
            else if (data.getObjectName().equals("RC:VcMsg"))// 语音
                holder.content.setText("[语音]");
            else if (data.getObjectName().equals("RC:ImgMsg"))// 图片
                holder.content.setText("[图片]");
            else if (data.getObjectName().equals("RC:FileMsg"))// 文件
                holder.content.setText("[文件]");
            // A null result from getHM shows as empty text.
            holder.time.setText(TimeChangePatchUtil.getHM(data.getSentTime()) != null ? TimeChangePatchUtil.getHM(data.getSentTime()) : "");
            int unreadmsg = data.getUnreadMessageCount();
            // Unlike the system rows, this count is not capped at 99.
            if (unreadmsg == 0) holder.unreadnum.setVisibility(View.GONE);
            else if (unreadmsg > 0) {
                holder.unreadnum.setVisibility(View.VISIBLE);
                holder.unreadnum.setText("" + data.getUnreadMessageCount());
            }
        }
        return convertView;
    }


    /**
     * Returns the first friend whose uid equals id, or null if there is none. id must not be null.
     */
    private FriendListBean.DataBean.FriendBean getFriend(String id) {

        int flength = frilist.size();
        FriendListBean.DataBean.FriendBean bean = null;
        for (int i = 0; i < flength; i++) {
            if (id.equals(frilist.get(i).getUid())) {
                bean = frilist.get(i);
                break;
            }
        }
        return bean;
    }

    //刷新会话列表
    public void refresh(List<Conversation> clist, List<FriendListBean.DataBean.FriendBean> flist) {
        this.conversations = clist;
        this.frilist = flist;
        notifyDataSetChanged();
    }

    class MsgHolder {
        BounderImageView head;
        TextView name;
		TextView content;
		TextView time;
		TextView unreadnum;
		RelativeLayout item_msgmain_sysrlay;
		TextView item_msgmain_sysname;
		TextView item_msgmain_sysunread;
    }
}
