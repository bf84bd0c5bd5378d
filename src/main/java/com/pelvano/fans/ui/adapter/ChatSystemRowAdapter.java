/*
 * Creates and binds a row that shows a message's text content. createView stores a ViewHolder in
 * the inflated view's tag and bindView reads it back, so bindView needs a view from createView;
 * position is not used.
 */
package com.pelvano.fans.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWMessage;
import com.pelvano.fans.R;

public class ChatSystemRowAdapter {

    private static class ViewHolder {
        public TextView mContent;
    }

    public static void bindView(View convertView, YWMessage message, int position) {
        if (message == null) return;

        final ViewHolder holder = (ViewHolder)convertView.getTag();
        String content = message.getContent();
        // A null message or null content leaves whatever text the reused view already shows.
        if (content != null) {
            holder.mContent.setText(content);
        }
    }

    public static View createView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View convertView = layoutInflater.inflate(R.layout.row_chat_system, null);
        ViewHolder holder = new ViewHolder();
        holder.mContent = (TextView) convertView
                .findViewById(R.id.content);
        convertView.setTag(holder);
        return convertView;
    }

}
