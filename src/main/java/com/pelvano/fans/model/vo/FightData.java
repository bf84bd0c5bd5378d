/*
 * Fight record whose winner is worked out from stars by comparing each star's pivot.is_winner with
 * "0". hasWinner also stores the winning star's id in winner_id, which isWinner reads. As a
 * result, isWinner returns false until hasWinner has found a winner.
 */
package com.pelvano.fans.model.vo;

import java.util.ArrayList;
import java.util.Iterator;

public class FightData {
    public int id;
    public String title;
    public String type;
    public String end_time;
    public String share_url;

    public String created_at;

    public ArrayList<FightStar> stars;

    private int winner_id = 0;

    // 0: no winner; otherwise the 1-based index of the winning star
    public int getWinner() {
        int ret = 0;
        if (stars != null) {
            for (int i=0; i<stars.size(); i++) {
                FightStar star = stars.get(i);
                // Any value other than "0" counts as a win, and each star's pivot and is_winner
                // must be non-null. For example, flags ["0","1"] give 2.
                if (!star.pivot.is_winner.contentEquals("0")) {
                    ret = i+1;
                    break;
                }
            }
        }
        return ret;
    }

    public boolean isWinner(int star_id) {
        // A winner_id of 0 means nothing has been stored yet, so every star_id, even 0, gets
        // false.
        if (winner_id != 0) {
            return winner_id == star_id;
        }
        return false;
    }

    public boolean hasWinner() {
        boolean ret = false;
        if (stars != null) {
            for (FightStar star : stars) {
                if (!star.pivot.is_winner.contentEquals("0")) {
                    ret = true;
                    winner_id = star.id;
                    break;
                }
            }
        }
        return ret;
    }
}
