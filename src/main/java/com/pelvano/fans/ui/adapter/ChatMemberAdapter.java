/*
 * Feeds a tribe member screen with a mixed list of rows: name headers, separators, member entries
 * and application buttons. Each ChatMemberData's type picks which static row adapter creates and
 * binds the view, and getItemViewType maps the same types to four view type numbers so recycled
 * views match their row kind. Members are appended through addMemberItem, which also records the
 * host id that decides which member rows show a kick button.
 */
package com.pelvano.fans.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.mobileim.gingko.model.tribe.WXTribeMember;
import com.alibaba.mobileim.kit.common.IWwAsyncBaseAdapter;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.pelvano.fans.fragment.im.ChatMemberFragment;
import com.pelvano.fans.model.vo.ChatMemberData;

import java.util.ArrayList;
import java.util.List;

public class ChatMemberAdapter extends AbstractAdapter<ChatMemberData> implements IWwAsyncBaseAdapter {

    private ChatMemberFragment mFragment;
    private YWContactHeadLoadHelper mHeadLoadHelper;
    /**
     * Host user's id from the last addMemberItem call, passed to every member row; while it is
     * null or empty, no kick button is shown.
     */
    private String mHostId;

    public ChatMemberAdapter(ChatMemberFragment fragment) {
        mFragment = fragment;
        mContext = fragment.getActivity();
        mInflater = LayoutInflater.from(mContext);
        mHeadLoadHelper = new YWContactHeadLoadHelper(fragment.getActivity(), this);

        // Creates the backing list only when it is not already set.
        if (mList == null) {
            mList = new ArrayList<ChatMemberData>();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMemberData data = mList.get(position);
        if (data.type == ChatMemberData.ChatMemberViewType.ChatName.getValue()) {
            // Reuse checks only for null because the ListView returns a convertView of the same
            // view type, which keeps the tag cast inside each bindView valid.
            if (convertView == null) {
                convertView = ChatNameRowAdapter.createView(parent);
            }
            ChatNameRowAdapter.bindView(convertView, data, position);
        } else if (data.type == ChatMemberData.ChatMemberViewType.Separator.getValue()) {
            if (convertView == null) {
                convertView = ChatSeparatorRowAdapter.createView(parent);
            }
            ChatSeparatorRowAdapter.bindView(convertView, data, position);
        } else if (data.type == ChatMemberData.ChatMemberViewType.ChatUser.getValue()) {
            if (convertView == null) {
                convertView = ChatMemberRowAdapter.createView(parent);
            }
            ChatMemberRowAdapter.bindView(convertView, mFragment, mHeadLoadHelper, data.member, mHostId, position);
        } else {
            if (convertView == null) {
                convertView = ChatApplicationAdapter.createView(parent);
            }
            ChatApplicationAdapter.bindView(convertView, mFragment, data, position);
        }

        return convertView;
    }

    @Override
    public void loadAsyncTask() {

    }

    @Override
    public void notifyDataSetChangedWithAsyncLoad() {

    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, 0 through 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a Separator entry returns 1; an entry matching none of the three types returns
        // 3, the same fallback getView uses.
        int type = mList.get(position).type;
        if (type == ChatMemberData.ChatMemberViewType.ChatName.getValue()) {
            return 0;
        } else if (type == ChatMemberData.ChatMemberViewType.Separator.getValue()) {
            return 1;
        } else if (type == ChatMemberData.ChatMemberViewType.ChatUser.getValue()) {
            return 2;
        }
        return 3;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ChatMemberData getItem(int position) {
        return mList.get(position);
    }

    /**
     * The list edits below do not notify observers, so callers call notifyDataSetChanged
     * afterwards.
     */
    @Override
    public void clearItem() {
        mList.clear();
    }

    @Override
    public Object removeItem(int position) {
        // Returns the removed element; entries after it shift down by one position.
        return mList.remove(position);
    }

    @Override
    public void addItem(ChatMemberData item) {
        mList.add(item);
    }

    @Override
    public void addItem(List<ChatMemberData> itemList) {
        mList.addAll(itemList);
    }

    /**
     * Stores hostId, then wraps each member in a ChatUser entry and appends them in input order
     * after existing rows; 3 members add 3 rows, an empty list only updates the host id.
     */
    public void addMemberItem(String hostId, List<WXTribeMember> memberList) {
        mHostId = hostId;

        List<ChatMemberData> dataList = new ArrayList<ChatMemberData>(memberList.size());
        for (WXTribeMember member : memberList) {
            ChatMemberData data = new ChatMemberData();
            data.member = member;
            data.type = ChatMemberData.ChatMemberViewType.ChatUser.getValue();
            dataList.add(data);
        }
        mList.addAll(dataList);
    }

}
