/*
 * Wraps a list of Toplist objects with status and code strings.
 */
package com.pelvano.fans.model.vo;

import java.util.ArrayList;

/**
 * Toplists
 */
public class ToplistsResult {
    public String status;
    public ArrayList<Toplist> data;
    public String code;
}
