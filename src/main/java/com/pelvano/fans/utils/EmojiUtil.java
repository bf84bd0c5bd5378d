/*
 * Walks the text one code point at a time and returns true at the first emoji-like character; null
 * and empty text give false.
 */
package com.pelvano.fans.utils;

/**
 * 判断文字中是否含有表情符号
 */
public class EmojiUtil {

    public static boolean isEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp) || (cp >= 0x2600 && cp <= 0x27BF)
                    || (cp >= 0x2B00 && cp <= 0x2BFF) || (cp >= 0xFE00 && cp <= 0xFE0F) || cp == 0x200D || cp == 0x20E3) {
                return true;
            }
            // Stepping by charCount keeps a surrogate pair together; any character outside the
            // basic plane counts as an emoji above.
            i += Character.charCount(cp);
        }
        return false;
    }
}
