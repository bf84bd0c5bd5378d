/*
 * Plain user record with public fields and no methods; ids, balance and is_vip are ints that
 * default to 0, while strings default to null.
 */
package com.pelvano.fans.bean.star;

public class User {

    public int id;
    public String name;
    public String im_user_id;
    public String im_password;
    public String gender;
    public String mobile;
    public String avatar;
    public int province_id;
    public int city_id;
    public String profession;
    public int balance;
    public String role;                 // "role": "app_user"
    public int is_vip;
    public String created_at;
    public String updated_at;
    public String deleted_at;

}
