/*
 * Both public methods turn null or empty input into "" and pass everything else to
 * replaceWithStar. That method keeps head leading and tail trailing characters and stars
 * everything between.
 */
package com.pridelio.mall.livePlugin.widget;

import android.text.TextUtils;

/**
 * Masks personal data for display: every character but the kept ones becomes a star.
 */
public class StringReplaceUtil {

    /**
     * Keeps the first character of the name, e.g. "张小明" → "张**"; null or empty gives "".
     */
    public static String NameReplaceWithStar(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return replaceWithStar(name, 1, 0);
    }

    /**
     * Keeps the first four and the last four characters of the ID number, e.g.
     * "110101199001011234" → "1101**********1234"; null or empty gives "".
     */
    public static String idCardReplaceWithStar(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "";
        }
        return replaceWithStar(idCard, 4, 4);
    }

    /**
     * Text no longer than head + tail comes back unmasked. For example, "张" with head 1 stays "张",
     * and an 8-character ID with 4 and 4 is returned whole.
     */
    private static String replaceWithStar(String text, int head, int tail) {
        if (text.length() <= head + tail) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            builder.append('*');
        }
        // With tail 0, substring(length) yields "", so masked names end in stars only.
        return builder.append(text.substring(text.length() - tail)).toString();
    }
}
