/*
 * Converts between ItemData and chat messages whose content is ItemData as JSON.
 * getCustomMessageView reads the "customize" field of a message's content. When the item has both
 * a type and a gif, it returns a ChatGifRowAdapter row bound to this object, so the row can reach
 * showGifDialog; otherwise it returns null. createGifMessage serializes an ItemData into the body
 * of a tribe custom message.
 */
package com.pelvano.fans.ui.im;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.pelvano.fans.gif.GifDialog;
import com.pelvano.fans.model.vo.ItemData;
import com.pelvano.fans.ui.adapter.ChatGifRowAdapter;

public class ChatGifMessage extends IMChattingPageOperateion {

    private GifDialog mGifDialog;

    // 构造方法
    public ChatGifMessage(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * Builds the dialog on first use and reuses it, creating it each time with the item's gif.
     */
    public void showGifDialog(Activity activity, ItemData itemData) {
        if (mGifDialog == null) {
            mGifDialog = new GifDialog(activity);
        }
        mGifDialog.create(itemData.gif).show();
    }

    @Override
    public View getCustomMessageView(Fragment fragment, YWMessage ywMessage) {
        ItemData itemData = null;
        // A null message or empty content skips parsing and returns null, as does content that
        // fails to parse.
        if (ywMessage != null && !TextUtils.isEmpty(ywMessage.getContent())) {
            try {
                JSONObject json = JSONObject.parseObject(ywMessage.getContent());
                String customize = json.getString("customize");
                if (!TextUtils.isEmpty(customize)) {
                    itemData = JSONObject.parseObject(customize, ItemData.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (itemData != null) {
                if (!TextUtils.isEmpty(itemData.type) && !TextUtils.isEmpty(itemData.gif)) {
                    View view = ChatGifRowAdapter.createView(fragment.getActivity());
                    ChatGifRowAdapter.bindView(fragment.getActivity(), view, this, itemData);
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * The whole ItemData, including any star already set, becomes the body content as a JSON
     * string.
     */
    public static YWMessage createGifMessage(ItemData itemData) {
        //创建MessageBody
        YWMessageBody body = new YWMessageBody();
        //自定义消息内容
        String data = JSONObject.toJSONString(itemData);
        body.setContent(data);
        //通过MessageBody 构建出可以发送的消息实体
        YWMessage message = YWMessageChannel.createTribeCustomMessage(body);
        return message;
    }
}
