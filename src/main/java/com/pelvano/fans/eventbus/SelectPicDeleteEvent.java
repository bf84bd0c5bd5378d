package com.pelvano.fans.eventbus;

/**
 * 删除已选图片的位置
 */
public class SelectPicDeleteEvent {
    private int position;

    public SelectPicDeleteEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
