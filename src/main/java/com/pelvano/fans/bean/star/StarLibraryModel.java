package com.pelvano.fans.bean.star;

import java.util.ArrayList;

/**
 * 明星库中一个首字母下的明星
 */
public class StarLibraryModel {
    private String first_letter;
    private ArrayList<Star> stars;

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public ArrayList<Star> getStars() {
        return stars;
    }

    public void setStars(ArrayList<Star> stars) {
        this.stars = stars;
    }
}
