package com.pelvano.fans.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvano.fans.R;
import com.pelvano.fans.model.vo.Message;

import java.util.ArrayList;

/**
 * The user's chat rooms, one per message with a tribe: each row shows the tribe's name and the
 * message's title.
 */
public class PersonalChatRoomAdapter extends MyMessageAdapter {

    public PersonalChatRoomAdapter(Context context, ArrayList<Message> messageList) {
        super(context, messageList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.personal_chat_room_item, parent, false);
        }
        Message message = mMessages.get(position);
        ((TextView) view.findViewById(R.id.name)).setText(message.tribe_name);
        ((TextView) view.findViewById(R.id.title)).setText(message.title);
        return view;
    }
}
