/*
 * One message record shared by several message kinds, with optional groups of fields for
 * commodity, fight, activity, lottery, tribe and bid data. Commodity stock and price arrive as
 * strings. getCommodityStock and getCommodityPrice parse them and fall back to 0 on null, empty or
 * non-numeric text. setCommodityStockReduce decrements the stored string but never lets it go
 * below 0.
 */
package com.pelvano.fans.model.vo;

import java.util.ArrayList;

/**
 * 动态/投票/比赛/活动/抽奖返回对象
 */
public class Message {
    public int id;
    public int user_id;
    public int star_id;
    public int parent_id;
    public String title;
    public String content;
    public String type;
    public ArrayList<String> images;
    public String share_url;
    public int like_num;
    public String created_at;
    public String updated_at;
    public String deleted_at;
    public String end_time;
    public String tag;
    public ArrayList<String> commodity_images;

    public String commodity_url;
    public String commodity_stock;
    public String commodity_price;
    public String button_title;

    public String fight_duration;
    public String fight_finished;
    public String prepare_duration;

    public String activity_start_time;
    public String activity_location;
    public int signup_limit;
    public int signup_charge;
    public int signup_num;

    public String lottery_title;
    public String lottery_image;
    public ArrayList<String> prize;

    public int tribe_limit;
    public String tribe_id;
    public String tribe_name;

    public int bid_price;
    public int bid_user_id;
    public String bid_user_name;

    public int polled_option;

    public User user;
    public ArrayList<Star> stars;
    public ArrayList<Comment> comments;
    public ArrayList<User> liked_users;
    public ArrayList<Option> polling_options;
    public ArrayList<Message> children;
    public ArrayList<User> activity_signups;
    public boolean has_drawed;
    public boolean has_polled;
    public boolean has_liked;
    public boolean has_followed;
    public boolean has_signed_up;
    public boolean has_ordered;
    public boolean has_shopped;
    public boolean has_won;
    public int comment_num;
    public int hot_comments_num;
    public ArrayList<Comment> hot_comments;

    public boolean isTagSpecial() {
        // A null tag gives false, and the match is exact and case-sensitive.
        return tag != null && tag.equals("special");
    }

    public int getCommodityStock() {
        int ret = 0;
        // For example, "12" gives 12, while "abc" prints the parse error and gives 0.
        if (commodity_stock != null && !commodity_stock.equals("")) {
            try {
                ret = Integer.parseInt(commodity_stock);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * This parses the same way as getCommodityStock, so a price such as "9.9" fails integer
     * parsing and yields 0.
     */
    public int getCommodityPrice() {
        int ret = 0;
        if (commodity_price != null && !commodity_price.equals("")) {
            try {
                ret = Integer.parseInt(commodity_price);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public void setCommodityStockReduce() {
        int count = 0;
        if (commodity_stock != null && !commodity_stock.equals("")) {
            try {
                count = Integer.parseInt(commodity_stock);
                count--;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Worked cases: "3" becomes "2"; "0" drops to -1 and is clamped to "0"; null, empty or
        // unparsable text leaves count at 0, so the field becomes "0".
        if (count >= 0) {
            commodity_stock = String.valueOf(count);
        }
        else {
            commodity_stock = String.valueOf(0);
        }
    }
}
