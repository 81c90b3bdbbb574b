/*
 * Static registry that init builds from two parallel resource arrays, keyed by the first UTF-16
 * char of each code. parse walks the text char by char and lays an ImageSpan over each registered
 * char.
 */
package com.pridelio.mall.livePlugin.im;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.pridelio.mall.livePlugin.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The room's emoji: single code characters (R.array.emoji_code_list) shown as the images at the
 * same index of R.array.emoji_res_list. parse keeps the text and its character positions and only
 * lays an image over each code character.
 */
public class EmojiManager {
    private static final Map<Character, Integer> emojis = new HashMap<>();
    private static Context context;

    public static void init(Context ctx) {
        // Keeps the application context, so the static field holds no Activity.
        context = ctx.getApplicationContext();
        String[] codes = context.getResources().getStringArray(R.array.emoji_code_list);
        TypedArray images = context.getResources().obtainTypedArray(R.array.emoji_res_list);
        // Clearing first means a second init replaces the table instead of adding to it.
        emojis.clear();
        // Stops at the shorter array. An empty code is skipped, and a repeated code keeps the
        // later index's image.
        for (int i = 0; i < codes.length && i < images.length(); i++) {
            if (codes[i].length() > 0) {
                emojis.put(codes[i].charAt(0), images.getResourceId(i, 0));
            }
        }
        images.recycle();
    }

    public static SpannableStringBuilder parse(String text) {
        return parse(text, 0);
    }

    /**
     * @param textSize the image size in pixels; 0 keeps the image's own size
     */
    public static SpannableStringBuilder parse(String text, float textSize) {
        SpannableStringBuilder span = new SpannableStringBuilder(text == null ? "" : text);
        // Before init, the text comes back without images.
        if (context == null) return span;
        for (int i = 0; i < span.length(); i++) {
            Integer res = emojis.get(span.charAt(i));
            if (res == null) continue;
            Drawable drawable = context.getResources().getDrawable(res);
            // The image is square in both cases: textSize 42.7 gives 42 px, and 0 uses the
            // drawable's width for both sides.
            int size = textSize > 0 ? (int) textSize : drawable.getIntrinsicWidth();
            drawable.setBounds(0, 0, size, size);
            span.setSpan(new ImageSpan(drawable), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
