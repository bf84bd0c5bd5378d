package com.alibaba.mobileim.gingko.model.tribe;

/** Plain stand-in for the Alibaba OpenIM SDK's WxTribe (not served by any registry). */
public class WxTribe implements YWTribe {
    private final long tribeId;
    private final String tribeName;

    public WxTribe(long tribeId, String tribeName) {
        this.tribeId = tribeId;
        this.tribeName = tribeName;
    }

    public long getTribeId() {
        return tribeId;
    }

    @Override
    public String getTribeName() {
        return tribeName;
    }
}
