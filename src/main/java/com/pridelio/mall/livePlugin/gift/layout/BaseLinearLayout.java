/*
 * Base LinearLayout for gift views: it inflates a subclass's layout into itself, calls init, and
 * offers show and hide with optional view animations. Visibility changes only when those
 * animations end. The optional onVisibilityChangeListener hears "before" at an animation's start
 * and "after" at its end. Pause and destroy cancel both animations; create and resume do nothing.
 */
package com.pridelio.mall.livePlugin.gift.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.pridelio.mall.livePlugin.callback.LifecycleCallback;
import com.pridelio.mall.livePlugin.gift.onVisibilityChangeListener;

public abstract class BaseLinearLayout extends LinearLayout implements LifecycleCallback {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected Animation mShowAnim;
    protected Animation mHideAnim;
    protected onVisibilityChangeListener mListener;

    public BaseLinearLayout(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        try {
            // A layout id of -1 skips both inflation and init. init runs inside this constructor,
            // before the subclass's own field initializers have run.
            if (getLayoutId() != -1) {
                mInflater.inflate(getLayoutId(), this, true);
                init();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        // Same steps as the one-argument constructor, with XML attributes passed on to
        // LinearLayout.
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        try {
            if (getLayoutId() != -1) {
                mInflater.inflate(getLayoutId(), this, true);
                init();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }


    public void show() {
        // Returns early when already visible. With an animation from setShowAnimation, VISIBLE is
        // set only when it ends, so a second show mid-animation cancels and restarts it.
        if (getVisibility() == VISIBLE) {
            return;
        }
        if (mShowAnim != null) {
            if (!mShowAnim.hasEnded()) {
                mShowAnim.cancel();
            }
            startAnimation(mShowAnim);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        // Mirror of show. Without a hide animation the view goes GONE at once and frees its layout
        // space.
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (mHideAnim != null) {
            if (!mHideAnim.hasEnded()) {
                mHideAnim.cancel();
            }
            startAnimation(mHideAnim);
        } else {
            setVisibility(GONE);
        }
    }

    public void setShowAnimation(int animRes) {
        // Must precede show to take effect. At start the listener gets beforeShow; at end the view
        // becomes VISIBLE, then afterShow follows.
        mShowAnim = AnimationUtils.loadAnimation(getContext(), animRes);
        mShowAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mListener != null) {
                    mListener.beforeShow(BaseLinearLayout.this);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.VISIBLE);
                if (mListener != null) {
                    mListener.afterShow(BaseLinearLayout.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setHideAnimation(int animRes) {
        // Same pattern for hiding: beforeHide at start, then GONE and afterHide at end.
        mHideAnim = AnimationUtils.loadAnimation(getContext(), animRes);
        mHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mListener != null) {
                    mListener.beforeHide(BaseLinearLayout.this);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.afterHide(BaseLinearLayout.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        // Cancels both animations; onDestroy repeats this.
        if (mHideAnim != null) {
            mHideAnim.cancel();
        }
        if (mShowAnim != null) {
            mShowAnim.cancel();
        }
    }

    @Override
    public void onDestroy() {
        if (mHideAnim != null) {
            mHideAnim.cancel();
        }
        if (mShowAnim != null) {
            mShowAnim.cancel();
        }
    }


    protected abstract int getLayoutId();

    protected abstract void init();
}
