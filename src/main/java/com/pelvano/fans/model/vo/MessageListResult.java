/*
 * Reply wrapper with a numeric code, a status, a message text and a list of Message.
 */
package com.pelvano.fans.model.vo;

import java.util.ArrayList;

/**
 * 拉取消息列表返回的实体对象
 */
public class MessageListResult {
    public int code;
    public String status;
    public String message;
    public ArrayList<Message> data;
}
