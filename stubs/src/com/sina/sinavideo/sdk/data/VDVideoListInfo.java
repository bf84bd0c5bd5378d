package com.sina.sinavideo.sdk.data;

import java.util.ArrayList;
import java.util.List;

/** Plain stand-in for the Sina video SDK's VDVideoListInfo (not served as a jar): the list and the current index. */
public class VDVideoListInfo {
    public int mIndex;
    private final List<VDVideoInfo> videos = new ArrayList<>();

    public void addVideoInfo(VDVideoInfo info) {
        videos.add(info);
    }

    public int getVideoListSize() {
        return videos.size();
    }

    public VDVideoInfo getCurrInfo() {
        return mIndex >= 0 && mIndex < videos.size() ? videos.get(mIndex) : null;
    }
}
