/*
 * Creates and binds a chat row showing a single gif image. createView stores a ViewHolder in the
 * inflated view's tag and bindView reads it back, so bindView only accepts views made by
 * createView.
 */
package com.pelvano.fans.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvano.fans.R;
import com.pelvano.fans.gif.GifNetworkImageView;
import com.pelvano.fans.model.vo.ItemData;
import com.pelvano.fans.ui.im.ChatGifMessage;

/**
 * IM 聊天 gif 适配器
 */
public class ChatGifRowAdapter {

    private static class ViewHolder {
        public GifNetworkImageView gifImage;
    }

    public static void bindView(final Activity activity, View convertView, final ChatGifMessage gifMessage, final ItemData data) {
        if (data == null) return;

        final ViewHolder holder = (ViewHolder)convertView.getTag();
        holder.gifImage.setImageUrl(data.picture);
        // Tapping hands the bound item and activity to the message's showGifDialog; the listener
        // is replaced on every bind, so a reused row opens its latest item.
        holder.gifImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifMessage.showGifDialog(activity, data);
            }
        });
    }

    public static View createView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View convertView = layoutInflater.inflate(R.layout.row_chat_gif, null);
        ViewHolder holder = new ViewHolder();

        holder.gifImage = (GifNetworkImageView) convertView.findViewById(R.id.gif_image);
        convertView.setTag(holder);
        return convertView;
    }

}
