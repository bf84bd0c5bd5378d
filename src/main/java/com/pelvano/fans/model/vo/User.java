/*
 * Holds one user's profile fields, region ids, integer balance, IM id and password fields, and
 * three timestamps, all kept as strings.
 */
package com.pelvano.fans.model.vo;

/**
* 用户
*/
public class User {
    public int id;
    public String mobile;
    public String name;
    public String role;
    public String avatar;
    public String gender;
    public int province_id;
    public int city_id;
    public String profession;
    public int balance;
    public String im_user_id;
    public String im_password;

    public String created_at;
    public String updated_at;
    public String deleted_at;
}
