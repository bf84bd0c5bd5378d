/*
 * Holds one list's id, name, its stars and a share URL.
 */
package com.pelvano.fans.model.vo;

import java.util.ArrayList;

/**
* Toplist
*/
public class Toplist {
    public int id;
    public String name;
    public ArrayList<Star> stars;
    public String share_url;
}
