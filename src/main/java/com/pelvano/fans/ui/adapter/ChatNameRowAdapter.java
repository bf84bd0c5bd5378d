/*
 * Creates and binds a header row showing one text value. createView keeps a ViewHolder in the
 * inflated view's tag and bindView reads it back to set the text from the data's text field;
 * position is not used.
 */
package com.pelvano.fans.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvano.fans.R;
import com.pelvano.fans.model.vo.ChatMemberData;

public class ChatNameRowAdapter {



    private static class ViewHolder {
        public TextView mChatName;
    }

    public static void bindView(View convertView, ChatMemberData data, int position) {
        // Null data leaves a reused row showing its previous name.
        if (data == null) return;

        final ViewHolder holder = (ViewHolder)convertView.getTag();
        String name = data.text;
        holder.mChatName.setText(name);
    }

    public static View createView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View convertView = layoutInflater.inflate(R.layout.row_chat_name, null);
        ViewHolder holder = new ViewHolder();
        holder.mChatName = (TextView) convertView
                .findViewById(R.id.chat_name);
        convertView.setTag(holder);
        return convertView;
    }

}
