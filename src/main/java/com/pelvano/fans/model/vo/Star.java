/*
 * Star record in which every field, even id and like_num, is a string, and has_followed is a boxed
 * Boolean that may be null.
 */
package com.pelvano.fans.model.vo;

public class Star {
    public String id;
    public String name;
    public String avatar;
    public String first_letter;
    public String gender;
    public String band_id;
    public String like_num;
    public String created_at;
    public String updated_at;
    public Boolean has_followed;
}
