/*
 * One notice with its content text, a notable_type string with notable_id, and string timestamps.
 */
package com.pelvano.fans.model.vo;

public class NoticeData {
    public int id;
    public String content;
    public String notable_type;
    public int notable_id;

    public String created_at;
    public String updated_at;
    public String deleted_at;
}
