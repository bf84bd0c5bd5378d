/*
 * Rewrites every img tag in an HTML string so that it fills the width and keeps its aspect ratio;
 * text outside img tags is copied unchanged.
 */
package com.pelvano.fans.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本中的图片宽度适配屏幕
 */
public class SoupUtils {
    private static final Pattern IMG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SIZE = Pattern.compile("\\s(width|height)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s/>]*)", Pattern.CASE_INSENSITIVE);

    /**
     * 每个img的宽改为100%，高自适应
     */
    public static String getNewContent(String html) {
        Matcher m = IMG.matcher(html);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // Removes any existing width or height attribute, quoted or unquoted, so the values
            // added next are the only ones left.
            String img = SIZE.matcher(m.group()).replaceAll("");
            // substring(4) drops the "<img" prefix; for example, <img src="a.png" width="50">
            // becomes <img width="100%" height="auto" src="a.png">.
            img = "<img width=\"100%\" height=\"auto\"" + img.substring(4);
            // quoteReplacement keeps any $ or \ in the tag as literal text instead of group
            // references.
            m.appendReplacement(sb, Matcher.quoteReplacement(img));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
