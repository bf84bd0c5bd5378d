/*
 * One product with coins_number and money as ints, plus store key, name and product id strings.
 */
package com.pelvano.fans.model.vo;

/**
 * 虚拟币充值表单对象
 */
public class Product {
    public int id;
    public String name;
    public int coins_number;
    public int money;
    public String store_key;
    public String store_name;
    public String store_product_id;
}
