/*
 * Builds and binds the list row that holds a single button opening ApplicationActivity for one
 * tribe. createView inflates the layout and stores a ViewHolder in the view's tag; bindView reads
 * that tag back to attach the click handler, so it must receive a view made by createView.
 */
package com.pelvano.fans.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pelvano.fans.R;
import com.pelvano.fans.activity.ApplicationActivity;
import com.pelvano.fans.fragment.im.ChatMemberFragment;
import com.pelvano.fans.model.vo.ChatMemberData;

public class ChatApplicationAdapter {

    private final static String TAG = ChatApplicationAdapter.class.getSimpleName();

    private static Context mContext;
    private static class ViewHolder {
        public Button mChatApplication;
    }

    public static void bindView(View convertView, final ChatMemberFragment fragment, final ChatMemberData data, int position) {
        // Null data leaves the row untouched, including any listener set by an earlier bind.
        if (data == null) return;

        final ViewHolder holder = (ViewHolder)convertView.getTag();
        holder.mChatApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tribe id is read from the data captured at bind time and sent as the
                // "tribe_id" extra; the fragment, not a context, starts the activity.
                Intent intent = new Intent(fragment.getContext().getApplicationContext(), ApplicationActivity.class);
                intent.putExtra("tribe_id", data.tribeId);
                fragment.startActivity(intent);
            }
        });
    }

    public static View createView(ViewGroup parent) {
        mContext = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View convertView = layoutInflater.inflate(R.layout.row_chat_application, null);
        ViewHolder holder = new ViewHolder();
        holder.mChatApplication = (Button) convertView
                .findViewById(R.id.chat_application);
        convertView.setTag(holder);
        return convertView;
    }

}
