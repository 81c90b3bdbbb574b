/*
 * Each startDiverges call adds a Diverge record and runs its own three-second animator, which
 * advances the record's fraction and redraws. onDraw places every live record on a cubic Bézier
 * curve. The curve runs from the record's start, through its two random control points, to the
 * shared end point. A record is removed when its animator ends.
 */
package com.pridelio.mall.livePlugin.gift.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Likes that float up: each startDiverges sends one picture (from the provider, by the object
 * given) from the bottom centre to the end point along a random curve, fading as it rises.
 */
public class ThumbUpView extends View {

    public interface DivergeViewProvider {
        Bitmap getBitmap(Object obj);
    }

    private static final long DURATION = 3000;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Several pictures may be in flight at once, one entry each.
     */
    private final List<Diverge> mDiverges = new ArrayList<>();
    private final Random mRandom = new Random();
    private PointF mEndPoint;
    private DivergeViewProvider mProvider;

    public ThumbUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndPoint(PointF endPoint) {
        mEndPoint = endPoint;
    }

    public void setDivergeViewProvider(DivergeViewProvider provider) {
        mProvider = provider;
    }

    public void startDiverges(Object obj) {
        // Nothing starts without both a provider and an end point.
        if (mProvider == null || mEndPoint == null) {
            return;
        }
        Bitmap bitmap = mProvider.getBitmap(obj);
        if (bitmap == null) {
            return;
        }
        final Diverge diverge = new Diverge();
        diverge.bitmap = bitmap;
        // The start point sits half the picture's height above the bottom edge, so the whole
        // picture is visible at the start.
        diverge.start = new PointF(getWidth() / 2f, getHeight() - bitmap.getHeight() / 2f);
        // Random.nextInt needs a positive bound, so a view not yet laid out (width 0) uses 1.
        diverge.control1 = new PointF(mRandom.nextInt(Math.max(getWidth(), 1)), getHeight() * 3 / 4f);
        diverge.control2 = new PointF(mRandom.nextInt(Math.max(getWidth(), 1)), getHeight() / 4f);
        mDiverges.add(diverge);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                diverge.fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDiverges.remove(diverge);
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Diverge d : mDiverges) {
            // Cubic Bézier formula: t 0 is the start and t 1 the end point. At t 0.5, x is (start
            // + 3·control1 + 3·control2 + end) / 8.
            float t = d.fraction, u = 1 - t;
            float x = u * u * u * d.start.x + 3 * u * u * t * d.control1.x + 3 * u * t * t * d.control2.x + t * t * t * mEndPoint.x;
            float y = u * u * u * d.start.y + 3 * u * u * t * d.control1.y + 3 * u * t * t * d.control2.y + t * t * t * mEndPoint.y;
            // Alpha falls linearly from 255 at the start to 0 at the end.
            mPaint.setAlpha((int) (255 * u));
            // The curve point is the picture's centre.
            canvas.drawBitmap(d.bitmap, x - d.bitmap.getWidth() / 2f, y - d.bitmap.getHeight() / 2f, mPaint);
        }
    }

    private static class Diverge {
        Bitmap bitmap;
        PointF start;
        PointF control1;
        PointF control2;
        float fraction;
    }
}
