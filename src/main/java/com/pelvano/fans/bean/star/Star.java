/*
 * Holds one star record as mostly public fields, plus a private type with accessors, an inner
 * Pivot with three tag-link strings and a list of Message entries; toString prints most of these
 * fields.
 */
package com.pelvano.fans.bean.star;

import java.util.ArrayList;

public class Star {

    public String avatar;
    public String id;
    public String name;
    public String gender;
    public String like_num;
    public int follower_count;
    public String created_at;
    public String updated_at;
    /**
     * A Boolean wrapper, unlike is_tribe_member, so it can be null when absent; unboxing it in a
     * condition would then throw NullPointerException.
     */
    public Boolean has_followed;
    public String first_letter;
    public String band_id;
    public Pivot pivot;
    public String tribe_id;
    public String tribe_name;
    public String tribe_limit;
    public boolean is_tribe_member;
    public Boolean has_liked;
    public ArrayList<Message> message;
    private String type;                      // 趣配  固顶明星 项使用 type=吃瓜

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Omits follower_count and type; pivot and each Message print in Object's default form,
        // since neither class declares toString.
        return "Star{" +
                "avatar='" + avatar + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", like_num='" + like_num + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", has_followed=" + has_followed +
                ", first_letter='" + first_letter + '\'' +
                ", band_id='" + band_id + '\'' +
                ", pivot=" + pivot +
                ", tribe_id='" + tribe_id + '\'' +
                ", tribe_name='" + tribe_name + '\'' +
                ", tribe_limit='" + tribe_limit + '\'' +
                ", is_tribe_member=" + is_tribe_member +
                ", message=" + message +
                ", has_liked=" + has_liked +
                '}';
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing Star instance; its
     * like_num is separate from the star's own.
     */
    public class Pivot {
        public String taggable_id;
        public String tag_id;
        public String like_num;
    }
}
