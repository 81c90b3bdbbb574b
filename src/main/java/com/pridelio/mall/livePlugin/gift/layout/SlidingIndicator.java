/*
 * Draws mCount dim dots centred in a row, plus a marker at the fractional position mPosition. As a
 * page change listener, it takes that position straight from the pager, so the marker moves
 * smoothly during a swipe.
 */
package com.pridelio.mall.livePlugin.gift.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pridelio.mall.livePlugin.R;
import com.pridelio.utils.DensityUtils;

/**
 * Page indicator of the gift panel: one dot per page, and a marker (indicator_drawable, or a white
 * dot) that slides between them as the pager scrolls. Dots are as wide as the view is high and
 * indicator_sliding_margin apart.
 */
public class SlidingIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mIndicator;
    private int mMargin;
    private int mCount;
    /**
     * Page index plus swipe fraction; for example, 1.5 is halfway between pages 1 and 2.
     */
    private float mPosition;

    public SlidingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingIndicator);
        mIndicator = a.getDrawable(R.styleable.SlidingIndicator_indicator_drawable);
        mMargin = a.getDimensionPixelSize(R.styleable.SlidingIndicator_indicator_sliding_margin, DensityUtils.dip2px(context, 6));
        a.recycle();
    }

    public void setCount(int count) {
        mCount = count;
        // Resets to the first page, because an old position may lie past the new count.
        mPosition = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot's diameter is half the view's height.
        int size = getHeight() / 2;
        // Centres the row: width 200, height 20 (dots of 10) and margin 6 give (200 - 30 - 12) / 2
        // = 79 for three dots.
        float left = (getWidth() - mCount * size - (mCount - 1) * mMargin) / 2f;
        float top = (getHeight() - size) / 2f;
        mPaint.setColor(Color.parseColor("#66FFFFFF"));
        for (int i = 0; i < mCount; i++) {
            float x = left + i * (size + mMargin);
            canvas.drawCircle(x + size / 2f, top + size / 2f, size / 2f, mPaint);
        }
        // With no pages there is no dot to place the marker on.
        if (mCount <= 0) {
            return;
        }
        // Example: with the numbers above, mPosition 1.5 puts the marker at 79 + 1.5 × 16 = 103,
        // midway between the second and third dots.
        float x = left + mPosition * (size + mMargin);
        if (mIndicator != null) {
            mIndicator.setBounds((int) x, (int) top, (int) x + size, (int) top + size);
            mIndicator.draw(canvas);
        } else {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(x + size / 2f, top + size / 2f, size / 2f, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
