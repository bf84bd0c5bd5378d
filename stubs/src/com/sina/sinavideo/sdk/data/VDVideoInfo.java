package com.sina.sinavideo.sdk.data;

/** Plain stand-in for the Sina video SDK's VDVideoInfo (not served as a jar). */
public class VDVideoInfo {
    public String mTitle;
    public String mVideoId;
    public String mPlayUrl;
    public long mVideoPosition;
}
