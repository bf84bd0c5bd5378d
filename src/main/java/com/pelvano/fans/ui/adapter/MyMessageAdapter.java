package com.pelvano.fans.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvano.fans.R;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.utils.Utils;

import java.util.ArrayList;

/**
 * The user's released messages: each row shows the title and how long ago it was posted.
 */
public class MyMessageAdapter extends BaseAdapter {
    protected Context mContext;
    protected ArrayList<Message> mMessages;

    public MyMessageAdapter(Context context, ArrayList<Message> messageList) {
        mContext = context;
        mMessages = messageList;
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return mMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mMessages.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.my_message_item, parent, false);
        }
        Message message = mMessages.get(position);
        ((TextView) view.findViewById(R.id.title)).setText(message.title);
        ((TextView) view.findViewById(R.id.time)).setText(Utils.getStringWithHowMuchFewDaysFromNow(message.created_at));
        return view;
    }
}
