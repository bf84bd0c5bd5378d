/*
 * Reply wrapper with a string status and code and a list of Product.
 */
package com.pelvano.fans.model.vo;

import java.util.ArrayList;

public class ProductResult {
    public String status;
    public String code;
    public ArrayList<Product> data;
}
