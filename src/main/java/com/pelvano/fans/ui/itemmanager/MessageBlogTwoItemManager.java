/*
 * Uses its own row layout and otherwise binds exactly as MessageBlogNineItemManager, keeping fixed
 * image sizes since isNeedCalculateImageHeight stays false.
 */
package com.pelvano.fans.ui.itemmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvano.fans.R;
import com.pelvano.fans.model.vo.Message;

public class MessageBlogTwoItemManager extends MessageBlogNineItemManager {

    @Override
    public View createView(Context context, ViewGroup parent, Message data) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_blog_two_item_layout, parent, false);
        return view;
    }
}
