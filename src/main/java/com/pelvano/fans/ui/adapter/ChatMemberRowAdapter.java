/*
 * Creates and binds the row for one tribe member: avatar, display name and a kick button.
 * createView stores a ViewHolder in the inflated view's tag and bindView reads it back, so it
 * needs a view made by createView. The kick button appears only when a host id is known and the
 * member is not the host; tapping it shows a toast with the name and calls the fragment's kickOut
 * with the member and row position.
 */
package com.pelvano.fans.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.gingko.model.tribe.WXTribeMember;
import com.alibaba.mobileim.kit.common.IMUtility;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.lanravio.library.view.widget.CircleNetworkImageView;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.fragment.im.ChatMemberFragment;

public class ChatMemberRowAdapter {

    private static class ViewHolder {
        public CircleNetworkImageView mUserAvatar;
        public TextView mUserName;
        public ImageView mKickBtn;
    }

    public static void bindView(View convertView, final ChatMemberFragment fragment, YWContactHeadLoadHelper mHeadLoadHelper,
                                final WXTribeMember member, final String hostId, final int position) {
        // A null member leaves a reused row showing its previous member.
        if (member == null) return;

        final ViewHolder holder = (ViewHolder)convertView.getTag();
        String userId = member.getUserId();
        mHeadLoadHelper.setHeadView(holder.mUserAvatar, userId, member.getAppKey(), true);

        // The shown name comes from the IM utility, given the user id, app key and tribe nickname.
        final String userName = IMUtility.getTribeShowName(userId, member.getAppKey(), member.getTribeNick());

        holder.mUserName.setText(userName);

        // Hidden buttons also lose their listener, so a reused row cannot act on an earlier
        // member. Example: hostId "h" and userId "h" hide it; hostId "h" and userId "u" show it.
        if (TextUtils.isEmpty(hostId) || hostId.equals(userId)) {
            holder.mKickBtn.setVisibility(View.GONE);
            holder.mKickBtn.setOnClickListener(null);
        } else {
            holder.mKickBtn.setVisibility(View.VISIBLE);
            // Member, name and position are captured when the row is bound, not when it is tapped.
            holder.mKickBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(AppContext.getInstance(), "踢人 " + userName, Toast.LENGTH_SHORT).show();
                    fragment.kickOut(member, position);
                }
            });
        }
    }

    public static View createView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View convertView = layoutInflater.inflate(R.layout.row_chat_member, null);
        ViewHolder holder = new ViewHolder();

        holder.mUserAvatar = (CircleNetworkImageView) convertView.findViewById(R.id.user_avatar);
        holder.mUserName = (TextView) convertView.findViewById(R.id.user_name);
        holder.mKickBtn = (ImageView) convertView.findViewById(R.id.kick_btn);

        convertView.setTag(holder);
        return convertView;
    }

}
