/*
 * Receives a count from EdittextInputFilter or MatchBlurUtil.blurMatchHuati.
 */
package com.pelvano.fans.utils;

public interface EdittextInputLength {
    void inputLength(int charLength);
}
