/*
 * Holds one feed entry with its author, content, counts and many optional fields for purchases,
 * activities, auctions, votes and draws, most of them public fields. Entries nest: children holds
 * further Message objects, and stars holds Star objects that may carry Message lists of their own.
 * The only logic is in the commodity helpers, which turn the string fields commodity_stock and
 * commodity_price into ints and lower the stock by one without going below zero.
 */
package com.pelvano.fans.bean.star;

import java.util.ArrayList;

public class Message {

    /**
     * The only private field, reached through getFilm and setFilm; it stays null unless set.
     */
    private FilmBean film;
    public int id;
    /**
     * Defaults to the string "0", while type and the other strings default to null.
     */
    public String is_topic = "0";
    public String type;
    public String subtype;
    public User user;
    public String content;
    public ArrayList<String> commodity_images;
    public String commodity_price;
    public String commodity_stock;
    public int like_num;
    public int comment_num;
    public int hot_comments_num;
    public String updated_at;
    public String created_at;
    public String title;
    public ArrayList<User> liked_users;
    public boolean has_followed;
    public boolean has_liked;
    public ArrayList<Message> children;
    public ArrayList<Star> stars;
    public String commodity_url;
    public String share_url;
    public String bottom_content;
    public String activity_start_time;
    public String activity_location;
    public ArrayList<User> activity_signups;
    public int signup_num;
    public int signup_charge;
    public String deleted_at;
    public int parent_id;                   // 父节点
    public int user_id;
    public int star_id;
    public int signup_limit;
    public boolean has_signed_up;           // 是否已经报名
    public boolean has_hd_images;           // 高清图频道  头像是否正在闪烁
    public String participate_way;          // 报名参加活动方式 1线下  2线上
    public String joined_user_count;        // 参加活动人数
    public String crowdfunding_num;         // 已投充电数量
    public String crowdfunding_limit;       // 预约目标充电数量
    public String button_title;             // 投充电半圆形按钮（使用这个为按钮中文字）
    public boolean has_polled;              // 是否投过票
    public int polled_option;               // 投票选项  0 是a, 1 是b
    public String tag;                             // tag 字段来判断是否是那样活动
    public String tribe_name;                      // 动态来自哪里的话题
    public ArrayList<String> images;      // 动态多张图片url
    public int bid_user_id;                        //  拍卖 商品 头一个出价者ID，无,则=0
    public String bid_user_name;                   //  拍卖 商品 头一个出价者name
    public float bid_price;                        //  拍卖 商品  当前出价
    public String lowest_buy_count;                //  拍卖  最低起拍人数
    public String topic_ids;
    public String fight_duration;
    public String fight_finished;
    public String prepare_duration;
    public boolean has_ordered;                    //  是否自己参与过抢砍
    public String lottery_image;
    public String lottery_title;
    public ArrayList<String> prize;
    public int each_limit;
    public boolean has_drawed;
    public boolean has_won;
    public boolean has_shopped;                    // 是否参与过购物
    public String end_time;

    public FilmBean getFilm() {
        return film;
    }

    public void setFilm(FilmBean film) {
        this.film = film;
    }

    /**
     * Compares against the literal "special" only after a null check, so a missing tag returns
     * false instead of throwing.
     */
    public boolean isTagSpecial() {
        return (tag != null && tag.equals("special"));
    }

    /**
     * 获取 现有 抢砍库存
     *
     * @return
     */
    public int getCommodityStock() {
        // Returns 0 for null, empty or unparsable text: "5" gives 5, while "abc" makes parseInt
        // throw NumberFormatException, which is caught and printed, leaving 0.
        int num = 0;
        if (commodity_stock != null && !commodity_stock.equals("")) {
            try {
                num = Integer.parseInt(commodity_stock);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return num;
    }

    /**
     * 抢购价
     *
     * @return
     */
    public int getCommodityPrice() {
        // Same parsing as getCommodityStock, applied to commodity_price, so only whole-number text
        // yields a nonzero result.
        int num = 0;
        if (commodity_price != null && !commodity_price.equals("")) {
            try {
                num = Integer.parseInt(commodity_price);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return num;
    }

    /**
     * 抢砍库存 -1
     */
    public void setCommodityStockReduce() {
        // num stays 0 when the text is null, empty or unparsable, so the stock is then written as
        // "0".
        int num = 0;
        if (commodity_stock != null && !commodity_stock.equals("")) {
            try {
                num = Integer.parseInt(commodity_stock) - 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clamps at zero and stores the result back as text: "3" becomes "2", and "0" gives -1,
        // which is replaced by "0".
        commodity_stock = num >= 0 ? String.valueOf(num) : String.valueOf(0);
    }

    /**
     * Three-field holder for the film attached to the entry; its fields stay null or 0 until set.
     */
    public static class FilmBean {
        /**
         * id : 86
         * title : 一念永恒
         * pic : /app/film_77x110/fqng38tc7f6hq53f.jpg
         */

        private int id;
        private String title;
        private String pic;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
