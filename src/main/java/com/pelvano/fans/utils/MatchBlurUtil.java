/*
 * Builds SpannableStrings that color parts of a text, and splits text at # marks. Each coloring
 * method wraps content, adds ForegroundColorSpan ranges found by indexOf scans, and on any
 * RuntimeException, such as an out-of-range span, returns the plain text instead. blurMatchHuati
 * also reports a running count of colored keyWord pairs through EdittextInputLength.
 */
package com.pelvano.fans.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import java.util.ArrayList;

public class MatchBlurUtil {


    /**
     * Colors one range of keyWord's length starting at startIndex, without checking that content
     * holds keyWord there; e.g. startIndex 3 with "abc" colors chars 3 to 5. A range past the end
     * makes setSpan throw and the plain text is returned.
     */
    public static SpannableString blurMatchSearchAll(int color, String keyWord,String content,int startIndex) {
        SpannableString spannableString;
        if (com.vdolrm.lrmutils.OtherUtils.StringUtils.isNotEmpty(keyWord)) {
            try {
                spannableString = new SpannableString(content);

                spannableString.setSpan(new ForegroundColorSpan(color), startIndex, startIndex + keyWord.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            } catch (RuntimeException e) {
                e.printStackTrace();
                spannableString = SpannableString.valueOf(content);
            }
        } else {
            // Without a keyWord, as judged by StringUtils.isNotEmpty, the text comes back
            // uncolored.
            spannableString = SpannableString.valueOf(content);
        }
        return spannableString;
    }

    /**
     * Colors every case-insensitive occurrence of each single character of keyWord, not the
     * keyword as a whole; e.g. keyWord "ab" on "Abba" colors all four characters.
     */
    public static SpannableString blurMatch(int color, String keyWord,String content) {
        SpannableString spannableString;
        if (com.vdolrm.lrmutils.OtherUtils.StringUtils.isNotEmpty(keyWord)) {
            try {
                spannableString = new SpannableString(content);
                for (int i = 0; i < keyWord.length(); i++) {
                    String keyword = keyWord.substring(i, i + 1);
                    int startIndex = 0;
                    while (startIndex > -1) {
                        startIndex = content.toUpperCase().indexOf(keyword.toUpperCase(), startIndex);
                        Log.d("lrm", "index=" + startIndex + ",keyword length=" + keyword.length() + ",length=" + (startIndex + keyword.length()));
                        if (startIndex > -1) {
                            spannableString.setSpan(new ForegroundColorSpan(color), startIndex, startIndex + keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                        } else {
                            break;
                        }
                        // Moves past the match so indexOf finds the next occurrence instead of the
                        // same one.
                        startIndex++;
                    }
                }

            } catch (RuntimeException e) {
                e.printStackTrace();
                spannableString = SpannableString.valueOf(content);
            }
        } else {
            spannableString = SpannableString.valueOf(content);
        }
        return spannableString;
    }



    /**
     * Colors from one keyWord occurrence through secondIndex + 1, so the span covers only the
     * first char of the closing occurrence, and passes the running pair count to callback; e.g.
     * keyWord "#" on "a#tag#b" colors "#tag#" and reports 1.
     */
    public static SpannableString blurMatchHuati(int color, String keyWord,String content, EdittextInputLength callback) {
        SpannableString spannableString;
        try {
            spannableString = new SpannableString(content);

            int firstIndex = 0;
            int secondIndex = 0;
            int contentLength=0;
            int nowLength=0;
            while (secondIndex > -1) {
                firstIndex = content.indexOf(keyWord, firstIndex);
                secondIndex = content.indexOf(keyWord, firstIndex + 1);
                Log.d("lrm", "firstIndex=" + firstIndex + ",secondIndex" + secondIndex);

                if (firstIndex < secondIndex) {
                    if (firstIndex > -1 && secondIndex > -1) {
                        // Adjacent marks such as "##" enclose nothing, so they are skipped without
                        // coloring or counting; firstIndex then moves to the second mark, which
                        // may open the next pair.
                        if (firstIndex + 1 < secondIndex) {
                            nowLength=nowLength+1;
                            // callback has no null check; a null callback throws here and the
                            // catch below returns the whole text uncolored.
                            callback.inputLength(nowLength);

                            contentLength=secondIndex+1;
                            spannableString.setSpan(new ForegroundColorSpan(color), firstIndex, contentLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            // Continuing from the closing mark plus one keeps a closing mark from
                            // opening a new pair.
                            firstIndex = secondIndex;
                        }

                        firstIndex++;
                    } else {
                        break;
                    }
                }
            }

        } catch (RuntimeException e) {
            e.printStackTrace();
            spannableString = SpannableString.valueOf(content);
        }

        return spannableString;
    }

    /**
     * 按井号拆分内容，井号包围的部分单独成项
     * @param content
     * @return
     */
    public static ArrayList<String> matchJinghao(String content) {
        ArrayList<String> data = new ArrayList<>();
        try {
            SpannableString spannableString = new SpannableString(content);

            int firstIndex = 0;
            int secondIndex = 0;
            while (secondIndex > -1) {
                // Searches from 0 each time because content is cut down after every pair.
                firstIndex = content.indexOf("#");
                secondIndex = content.indexOf("#", firstIndex + 1);
                Log.d("lrm", "firstIndex=" + firstIndex + ",secondIndex" + secondIndex);

                if (firstIndex < secondIndex) {

                    if (firstIndex > -1 && secondIndex > -1) {
                        // E.g. "hi #a# there #b#" yields "hi ", "#a#", " there ", "#b#"; the text
                        // before a pair is added even when empty, so "#a#b" gives "", "#a#", "b".
                        data.add(content.substring(0,firstIndex));
                        data.add(content.substring(firstIndex,secondIndex+1));
                        content=content.substring(secondIndex+1,content.length());

                    } else {
                        break;
                    }
                }
            }
            // A lone # or trailing text stays in content and is added as one final item; empty
            // leftovers are dropped.
            if(!TextUtils.isEmpty(content)){
                data.add(content);
            }


        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        return data;
    }


    /**
     * Like blurMatchHuati with separate opening and closing markers and no counting, e.g. keyWord
     * "[" and keyWord2 "]" on "x[ab]y" colors "[ab]"; EXCLUSIVE_EXCLUSIVE keeps text typed at
     * either edge uncolored.
     */
    public static SpannableString blurMatchCookerUnLock(int color, String keyWord,String keyWord2, String content) {
        SpannableString spannableString;
        try {
            spannableString = new SpannableString(content);

            int firstIndex = 0;
            int secondIndex = 0;
            while (secondIndex > -1) {
                firstIndex = content.indexOf(keyWord, firstIndex);
                secondIndex = content.indexOf(keyWord2, firstIndex + 1);
                Log.d("lrm", "firstIndex=" + firstIndex + ",secondIndex" + secondIndex);

                if (firstIndex < secondIndex) {

                    if (firstIndex > -1 && secondIndex > -1) {
                        if (firstIndex + 1 < secondIndex) {
                            spannableString.setSpan(new ForegroundColorSpan(color), firstIndex, secondIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            firstIndex = secondIndex;
                        }
                        firstIndex++;
                    } else {
                        break;
                    }
                }
            }

        } catch (RuntimeException e) {
            e.printStackTrace();
            spannableString = SpannableString.valueOf(content);
        }

        return spannableString;
    }
}
