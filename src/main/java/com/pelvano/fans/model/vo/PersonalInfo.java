package com.pelvano.fans.model.vo;

import java.util.ArrayList;

/**
 * 个人中心返回对象
 */
public class PersonalInfo {
    public int id;
    public String name;
    public String gender;
    public String mobile;
    public String profession;
    public String avatar;
    public int province_id;
    public int city_id;

    /**
     * Counters are primitive ints, so absent values read as 0. stars and joined_messages may be
     * null.
     */
    public int gain_today;
    public int balance;
    public int prop_number;
    public int todo_number;
    public String root;
    public int new_liked_numbers;
    public int new_replied_numbers;

    public ArrayList<Star> stars;
    public ArrayList<Message> joined_messages;

}
