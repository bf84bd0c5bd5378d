/*
 * Link fields in which message_id and count are ints and the other ids are strings.
 */
package com.pelvano.fans.model.vo;

public class PivotData {
    public int message_id;
    public String start_id;
    public String item_id;
    public String user_id;
    public int count;
    public String created_at;
    public String updated_at;
}
