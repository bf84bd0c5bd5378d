/*
 * Holds one consumable super item: id, name, display media, price, effect, type, the stars it
 * targets, and three timestamp strings.
 */
package com.pelvano.fans.model.vo;

import java.util.ArrayList;

/**
* 超级消耗数据
*/
public class SuperItemConsumeData {
    public String id;
    public String name;
    public String picture;
    public String gif;
    public int price; // 道具价格
    public int effect;
    public String type;
    public ArrayList<SuperConsumeStar> comsume_to_stars; // 道具需要使用在什么上面
    public String created_at;
    public String updated_at;
    public String deleted_at;

}
