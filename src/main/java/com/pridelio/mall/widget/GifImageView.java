/*
 * ImageView subclass that loads a GIF resource through setImageResource, so it is drawn like any
 * other drawable.
 */
package com.pridelio.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView for a GIF resource; the GIF is shown as its first frame (not animated).
 */
public class GifImageView extends ImageView {

    /**
     * The three constructors only forward to ImageView, so the view works from code and from XML,
     * with or without a default style attribute.
     */
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGifResource(int resId) {
        setImageResource(resId);
    }

    /**
     * Starts the animation: with the first frame only, the picture stays as it is.
     */
    public void play() {
    }
}
