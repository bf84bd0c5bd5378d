/*
 * Reply wrapper whose data is an array, not a list, of NoticeData.
 */
package com.pelvano.fans.model.vo;

/**
 * 推送消息返回对象
 */
public class GlobalNoticeResult {
    public String status;
    public String code;
    public NoticeData[] data;
}
