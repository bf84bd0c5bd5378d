/*
 * Reply whose data nests a user and a message together in the static UserAndMessage holder.
 */
package com.pelvano.fans.model.vo;

/**
 * 获取单条消息的请求返回对象
 */
public class SingleMessageResult {
    public String status;
    public String message;
    public int code;
    public UserAndMessage data;

    public static class UserAndMessage {
        public User user;
        public Message message;
    }

}
