/*
 * Supplies an InputFilter array for text input whose single filter passes every inserted text,
 * converted to a String, to EmojiManager.parse together with a fixed text size.
 */
package com.pridelio.mall.livePlugin.im.message;

import android.text.InputFilter;
import android.text.Spanned;

import com.pridelio.mall.livePlugin.im.EmojiManager;

public class EmojiFilter implements InputFilter {

    private float textSize;

    private EmojiFilter(float textSize) {
        this.textSize = textSize;
    }

    /**
     * The constructor is private, so this factory is the only way to obtain the filter.
     */
    public static InputFilter[] create(float textSize) {
        return new InputFilter[]{new EmojiFilter(textSize)};
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return EmojiManager.parse(source.toString(), this.textSize);
    }

}
