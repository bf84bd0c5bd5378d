/*
 * Binds a message row with a single-image layout, reusing all of the MessageBlogNineItemManager
 * binding.
 */
package com.pelvano.fans.ui.itemmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvano.fans.R;
import com.pelvano.fans.model.vo.Message;

public class MessageBlogOneItemManager extends  MessageBlogNineItemManager{

    @Override
    public View createView(Context context, ViewGroup parent, Message data) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_blog_one_item_layout, parent, false);
        return view;
    }

    /**
     * true makes each shown image's size be recalculated from its URL instead of using the
     * layout's size.
     */
    @Override
    public boolean isNeedCalculateImageHeight() {
        return true;
    }
}
