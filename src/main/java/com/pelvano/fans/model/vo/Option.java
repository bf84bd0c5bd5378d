/*
 * One option keyed by message_id, with an is_answer flag, its polled_num count and string
 * timestamps.
 */
package com.pelvano.fans.model.vo;

/**
 * 投票选项返回对象
 */
public class Option {
    public int id;
    public int message_id;
    public String content;
    public boolean is_answer;
    public int polled_num;
    public String created_at;
    public String updated_at;
}
