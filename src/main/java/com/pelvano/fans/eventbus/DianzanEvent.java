package com.pelvano.fans.eventbus;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表点赞:点赞图标、位置、点赞数
 */
public class DianzanEvent {
    private ImageView iv;
    private int position;
    private TextView tv;

    public DianzanEvent(ImageView iv, int position, TextView tv) {
        this.iv = iv;
        this.position = position;
        this.tv = tv;
    }

    public ImageView getIv() {
        return iv;
    }

    public int getPosition() {
        return position;
    }

    public TextView getTv() {
        return tv;
    }
}
