/*
 * Reply wrapper with a string status and code and a list of Star.
 */
package com.pelvano.fans.model.vo;

import java.util.ArrayList;

/**
 * Star集合返回对象
 */
public class StarsListResult {
    public String status;
    public String code;
    public ArrayList<Star> data;
}
