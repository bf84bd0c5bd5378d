package com.pelvano.fans.adapter.star;

/**
 * Row callbacks keyed by position; StarUpAdapter calls only focusUserRecommend.
 */
public interface UserRecommendDelListener {
    void delUserRecommend(int pos);

    void focusUserRecommend(int pos);
}
