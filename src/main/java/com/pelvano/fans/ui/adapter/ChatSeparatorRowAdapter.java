/*
 * Creates and binds a separator row with one label. createView keeps a ViewHolder in the inflated
 * view's tag and bindView reads it back to show the data's text; position is not used.
 */
package com.pelvano.fans.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvano.fans.R;
import com.pelvano.fans.model.vo.ChatMemberData;

public class ChatSeparatorRowAdapter {

    private static class ViewHolder {
        public TextView mLabelName;
    }

    public static void bindView(View convertView, ChatMemberData data, int position) {
        // Null data leaves a reused row showing its previous label.
        if (data == null) return;

        final ViewHolder holder = (ViewHolder)convertView.getTag();
        String name = data.text;
        holder.mLabelName.setText(name);
    }

    public static View createView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View convertView = layoutInflater.inflate(R.layout.row_chat_separator, null);
        ViewHolder holder = new ViewHolder();
        holder.mLabelName = (TextView) convertView
                .findViewById(R.id.label_name);
        convertView.setTag(holder);
        return convertView;
    }

}
