package com.pelvano.fans.model.vo;

import java.util.List;

/**
 * 商品缓存对象
 */
public class ItemCache {
    // 商品是否已经获取到了
    public boolean fetched;
    // 缓存的商品数据
    public List<ItemData> itemArray;
}
