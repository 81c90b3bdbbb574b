/*
 * Shows one gift notice (sender portrait, names, gift icon) and counts it up as an animated "×n"
 * badge, then hides itself. showGiftView fills the views and starts the show animation and the
 * first tick. When each tick's animator ends, it either starts the next tick while count stays
 * positive or schedules a delayed hide. count holds the ticks still to play and seq the number
 * shown, so setCount can raise the total mid-run. When the hide animation ends, the view becomes
 * invisible and the single registered listener is notified; onPause and onDestroy cancel the
 * animations and the pending hide.
 */
package com.pridelio.mall.livePlugin.gift.layout;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelio.image.ImageLoader;
import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.gift.model.Gift;
import com.pridelio.mall.livePlugin.im.MessageManager;

public class AnimationGiftLandScapeView extends BaseRelativeLayout {
    /**
     * Static, so one Handler serves every instance. Removals target only this instance's
     * dismissRunnable and leave other views' pending hides in place.
     */
    private static Handler mHandler = new Handler();
    private ImageView mIvPortrait;
    private ImageView mIvGift;
    private TextView mTvSendName;
    private TextView mTvNum;
    private TextView mTvTeacherName;
    private ObjectAnimator mNumAnimator;
    private Animation mShowGiftAnimation;
    private Animation mHideGiftAnimation;
    /**
     * Ticks still to play. It is decremented before each tick, so 0 means the badge has reached
     * the total.
     */
    private int count;
    /**
     * Number currently shown on the badge. It is reset to 0 for each gift and incremented before
     * display.
     */
    private int seq;
    private OnAnimationEndListener mOnAnimationEndListener;
    private Gift gift;

    public AnimationGiftLandScapeView(Context context) {
        this(context, null);
    }

    public AnimationGiftLandScapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        mIvPortrait = (ImageView) findViewById(R.id.iv_portrait);
        mTvSendName = (TextView) findViewById(R.id.tv_send_name);
        mTvTeacherName = (TextView) findViewById(R.id.tv_teacher_name);
        mIvGift = (ImageView) findViewById(R.id.iv_gift);
        mTvNum = (TextView) findViewById(R.id.tv_gift_num);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_animation_gift;
    }

    public void showGiftView(Gift gift) {
        this.gift = gift;
        count = gift.getCount();
        seq = 0;
        // Portrait choice: a non-empty URI is loaded with the boy image as placeholder. Otherwise
        // sex "1" gives the boy image, and any other value, including null, gives the girl image.
        if (gift.getPortraitUri() != null && !TextUtils.isEmpty(gift.getPortraitUri().toString())){
            ImageLoader.image().setCircleImage(mIvPortrait, gift.getPortraitUri().toString(), R.mipmap.lv_ic_ranking_boy_small);
        } else if ("1".equals(gift.getSex())){
            ImageLoader.image().setCircleImage(mIvPortrait, "", R.mipmap.lv_ic_ranking_boy_small);
        } else {
            ImageLoader.image().setCircleImage(mIvPortrait, "", R.mipmap.lv_ic_ranking_girl_small);
        }
        mTvSendName.setText(gift.getUserName());
        mTvTeacherName.setText(gift.getTeachername());
        ImageLoader.image().setImage(mIvGift, gift.getIco());

        // The view is made visible before the show animation so the animation plays on screen. The
        // first tick starts at once, alongside it.
        setVisibility(View.VISIBLE);
        mShowGiftAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_gift_show);
        startAnimation(mShowGiftAnimation);
        initNumAnim();
    }

    private void dismiss() {
        // Clears any pending hide and reschedules it, so the view stays up 3000 ms after the last
        // tick ends.
        mHandler.removeCallbacks(dismissRunnable);
        mHandler.postDelayed(dismissRunnable, 3000);
    }

    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            hideGiftView();
        }
    };

    private void hideGiftView() {
        // The hide animation is loaded fresh each time. The listener is attached on the same
        // thread right after start, before any frame runs, so its end callback still fires.
        mHideGiftAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_gift_hide);
        startAnimation(mHideGiftAnimation);
        mHideGiftAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the view's space in the layout; the listener is told only after
                // the view is hidden.
                reset();
                if (mOnAnimationEndListener != null) {
                    mOnAnimationEndListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void reset() {

        setVisibility(INVISIBLE);
    }

    private void initNumAnim() {
        // Example with gift count 3: the ticks show ×1, ×2, ×3 and leave count at 2, 1, 0. After
        // the third tick, the end callback sees 0 and calls dismiss.
        count--;
        seq++;
        mTvNum.setText("×" + seq);

        // Each tick the badge pulses (scale 1.2 to 0.8 to 1.0) and blinks (alpha 1 to 0 to 1).
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 0.8f, 1.0f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 0.8f, 1.0f);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f);

        mNumAnimator = ObjectAnimator.ofPropertyValuesHolder(mTvNum, scaleXHolder, scaleYHolder, alphaHolder);
        // When the gift's userId matches the current user's, duration 0 runs the ticks back to
        // back with no visible pulse; other gifts get 500 ms per tick.
        if (MessageManager.getInstance().getCurrentUser().getUserId().equals(gift.getUserId())) {
            mNumAnimator.setDuration(0);
        } else {
            mNumAnimator.setDuration(500);
        }
        mNumAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // While ticks remain, the next one starts and the hide is pushed 3500 ms out.
                // After the last tick, dismiss replaces that slot with 3000 ms.
                if (count > 0) {
                    initNumAnim();
                    mHandler.removeCallbacks(dismissRunnable);
                    mHandler.postDelayed(dismissRunnable, 3500);
                } else {
                    dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mNumAnimator.start();
    }

    public void setCount(int count) {
        // The argument is the new total, so the ticks left become total minus ticks already shown;
        // e.g. a total raised to 5 after ×3 gives ×4 and ×5. While the animator runs, the chain
        // reads the new count when the current tick ends. showGiftView must have run first, since
        // it creates mNumAnimator.
        this.count = count - seq;
        if (!mNumAnimator.isRunning()) {
            // When the animator is idle, the next tick starts here and chains on through the
            // remaining ticks.
            initNumAnim();
        }
    }

    public void addOnAnimationEndListener(OnAnimationEndListener listener) {
        // Replaces any earlier listener; only one is kept.
        mOnAnimationEndListener = listener;
    }

    @Override
    public void onPause() {
        // removeCallbacks comes last because cancelling the animator runs its end callback, which
        // can post a new hide.
        super.onPause();
        if (mNumAnimator != null) {
            mNumAnimator.cancel();
        }
        if (mShowGiftAnimation != null) {
            mShowGiftAnimation.cancel();
        }
        if (mHideGiftAnimation != null) {
            mHideGiftAnimation.cancel();
        }
        mHandler.removeCallbacks(dismissRunnable);
    }

    @Override
    public void onDestroy() {
        // Same teardown as onPause, done after the base class's own.
        super.onDestroy();
        if (mNumAnimator != null) {
            mNumAnimator.cancel();
        }
        if (mShowGiftAnimation != null) {
            mShowGiftAnimation.cancel();
        }
        if (mHideGiftAnimation != null) {
            mHideGiftAnimation.cancel();
        }
        mHandler.removeCallbacks(dismissRunnable);
    }

    /**
     * Called once the hide animation has ended and the view is invisible.
     */
    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }
}
