/*
 * Draws a dark disc, an arc for the remaining time and a centred label. startCountDown drives
 * mProgress from 1 to 0 with a linear ValueAnimator, and each update redraws the view. Only the
 * natural end of a run calls the listener. A restart or a detach first strips the old animator's
 * listeners and then cancels it.
 */
package com.pridelio.mall.livePlugin.gift.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pridelio.mall.livePlugin.R;
import com.pridelio.utils.DensityUtils;

/**
 * The combo button of the gift panel ("连击"): a ring that empties over countdownTime seconds.
 * Every startCountDown starts it full again; when it runs out, the listener is told once.
 */
public class GiftSequentView extends View {

    public interface OnCountDownFinishListener {
        void countDownFinished();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mRingColor;
    private float mRingWidth;
    private float mTextSize;
    private int mTextColor;
    /**
     * Length of the countdown in seconds, from the countdownTime attribute, default 5.
     */
    private int mCountdownTime;
    /**
     * Fraction of the ring still shown, from 1 (full) to 0 (empty). It is 0 until the first start,
     * so no arc is drawn before then.
     */
    private float mProgress;
    private ValueAnimator mAnimator;
    private OnCountDownFinishListener mListener;

    public GiftSequentView(Context context) {
        this(context, null);
    }

    public GiftSequentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        mRingColor = a.getColor(R.styleable.CountDownView_ringColor, Color.parseColor("#FFBF00"));
        mRingWidth = a.getDimension(R.styleable.CountDownView_ringWidth, DensityUtils.dip2px(context, 3));
        mTextSize = a.getDimension(R.styleable.CountDownView_progressTextSize, DensityUtils.dip2px(context, 14));
        mTextColor = a.getColor(R.styleable.CountDownView_progressTextColor, Color.WHITE);
        mCountdownTime = a.getInteger(R.styleable.CountDownView_countdownTime, 5);
        a.recycle();
    }

    public void setAddCountDownListener(OnCountDownFinishListener listener) {
        mListener = listener;
    }

    public void startCountDown() {
        if (mAnimator != null) {
            // Listeners are removed before cancel because ValueAnimator.cancel also calls
            // onAnimationEnd, which would report the replaced countdown as finished.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        // Example: 5 seconds becomes 5000 ms. The long multiplier keeps large attribute values
        // from overflowing int.
        mAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(mCountdownTime * 1000L);
        // Linear, so the arc shrinks at a constant rate instead of easing in and out.
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mListener != null) {
                    mListener.countDownFinished();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mRingWidth / 2;
        // Insetting by half the stroke width keeps the whole ring inside the view; a 3 px ring is
        // inset 1.5 px on each side.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#CC000000"));
        canvas.drawOval(mRect, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setColor(mRingColor);
        // The arc starts at -90 degrees, the top, and sweeps clockwise; progress 0.5 draws a half
        // ring.
        canvas.drawArc(mRect, -90, 360 * mProgress, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so (height - ascent - descent) / 2 puts the text's vertical middle
        // at the view's centre.
        canvas.drawText("连击", getWidth() / 2f, (getHeight() - mPaint.ascent() - mPaint.descent()) / 2, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
    }
}
