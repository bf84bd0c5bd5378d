/*
 * Star record like Star but with an int like_num, a recommendation flag, and attached PivotData
 * and Message objects.
 */
package com.pelvano.fans.model.vo;

public class SuperConsumeStar {
    public String id;
    public String name;
    public String avatar;
    public String first_letter;
    public String gender;
    public String band_id;
    public int like_num;

    public String created_at;
    public String updated_at;
    public String deleted_at;
    public boolean recommendation;

    public PivotData pivot;
    public Message message;

}
