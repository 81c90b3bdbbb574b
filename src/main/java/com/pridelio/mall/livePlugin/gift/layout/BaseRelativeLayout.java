/*
 * Base view for the gift overlays. Each constructor inflates the subclass's layout into this view
 * and then calls the subclass's init hook. show and hide switch the view between VISIBLE and GONE,
 * either at once or through optional animations whose listeners set the final visibility and
 * notify one registered listener. The lifecycle callbacks cancel pending animations on pause and
 * destroy, and subclasses extend them. The toast helpers forward to the shared ToastManager.
 */
package com.pridelio.mall.livePlugin.gift.layout;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pridelio.base.toast.ToastManager;
import com.pridelio.mall.livePlugin.callback.LifecycleCallback;
import com.pridelio.mall.livePlugin.gift.onVisibilityChangeListener;

public abstract class BaseRelativeLayout extends RelativeLayout implements LifecycleCallback {
    protected Handler mHandler = new Handler();
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected Animation mHideAnim;
    protected Animation mShowAnim;
    protected onVisibilityChangeListener mListener;

    public BaseRelativeLayout(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        try {
            // init runs here, inside the superclass constructor. So when a subclass's init
            // executes, that subclass's own field initializers have not run yet, and any field
            // that has an initializer is assigned again after init returns. A layout id of -1
            // skips both inflation and init.
            if (getLayoutId() != -1) {
                mInflater.inflate((getLayoutId()), this, true);
                init();
            }
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError during inflation or init is only logged, which leaves the view
            // partly built; fields that init would have set can stay null.
            e.printStackTrace();
        }
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        try {
            // Same steps as the single-argument constructor, for inflation from XML.
            if (getLayoutId() != -1) {
                mInflater.inflate((getLayoutId()), this, true);
                init();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    protected abstract int getLayoutId();


    protected abstract void init();

    public void show() {
        // If the view is already visible, the method returns early, so repeated calls do not
        // restart the animation. With a show animation set, VISIBLE is applied only in that
        // animation's end listener; without one, it is applied at once.
        if (getVisibility() == VISIBLE) {
            return;
        }

        if (mShowAnim != null) {
            // A show animation that is still running is cancelled first, so it restarts from the
            // beginning rather than continuing.
            if (!mShowAnim.hasEnded()) {
                mShowAnim.cancel();
            }
            startAnimation(mShowAnim);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        // This mirrors show: it acts only when the view is currently VISIBLE, and the hidden state
        // is always GONE.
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

    public void setShowAnimation(int showAnimation) {
        // Loading a new resource replaces any earlier show animation. beforeShow fires when the
        // animation starts, and afterShow fires only after the end listener has set VISIBLE.
        mShowAnim = AnimationUtils.loadAnimation(getContext(), showAnimation);
        mShowAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mListener != null) {
                    mListener.beforeShow(BaseRelativeLayout.this);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(VISIBLE);
                if (mListener != null) {
                    mListener.afterShow(BaseRelativeLayout.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setHideAnimation(int hideAnimation) {
        // Loading a new resource replaces any earlier hide animation. beforeHide fires when the
        // animation starts, and afterHide fires after GONE has been applied at the end.
        mHideAnim = AnimationUtils.loadAnimation(getContext(), hideAnimation);
        mHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mListener != null) {
                    mListener.beforeHide(BaseRelativeLayout.this);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                if (mListener != null) {
                    mListener.afterHide(BaseRelativeLayout.this);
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
        // Cancelling an Animation invokes its listener's end callback, so a show or hide that is
        // interrupted here still applies its final visibility and notifies the listener.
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

    /**
     * Only one listener is held; a new call replaces the old listener, and null stops the
     * notifications.
     */
    public void setOnVisibilityChangeListener(onVisibilityChangeListener listener) {
        mListener = listener;
    }

    public void showRightToast(String info) {
        ToastManager.getInstance().showRightToast(mContext, info, Toast.LENGTH_SHORT);
    }

    public void showErrorToast(String info) {
        ToastManager.getInstance().showErrorToast(mContext, info, Toast.LENGTH_SHORT);
    }

}
