/*
 * Carries the result of a like on a detail page: the list position it applies to and whether it is
 * now liked. The constructor takes position first, then the flag.
 */
package com.pelvano.fans.eventbus;

/**
 * 详情点赞之后
 */
public class DianzanDetailEvent {
    private boolean flagDianzan;//是否点赞
    private int position;//点赞的位置

    public DianzanDetailEvent(final int position, final boolean flag){
        this.position = position;
        flagDianzan = flag;
    }

    public boolean isFlagDianzan() {
        return flagDianzan;
    }

    public void setFlagDianzan(boolean flagDianzan) {
        this.flagDianzan = flagDianzan;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
