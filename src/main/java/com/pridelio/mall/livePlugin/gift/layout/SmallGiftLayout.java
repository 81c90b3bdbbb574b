/*
 * Portrait version of the small gift display: it plays other viewers' gifts on a pool of shared
 * slots and the user's own gifts on a dedicated fourth slot. Views 1 and 2 always join the pool,
 * and view 3 joins only after setLiveBean sees video type 0. showGift uses the first slot that is
 * not VISIBLE, otherwise it queues the gift, and each shared slot's animation end passes one
 * queued gift back through showGift. showMyGift starts, updates in place or queues own gifts, and
 * the end of view 4's animation drains that queue.
 */
package com.pridelio.mall.livePlugin.gift.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.gift.SmallGiftParent;
import com.pridelio.mall.livePlugin.gift.model.Gift;
import com.pridelio.mall.livehttp.model.LiveBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SmallGiftLayout extends BaseLinearLayout implements SmallGiftParent {

    private AnimationGiftPortraitView mAnimationGiftView1;
    private AnimationGiftPortraitView mAnimationGiftView2;
    private AnimationGiftPortraitView mAnimationGiftView3;
    private AnimationGiftPortraitView mAnimationGiftView4;

    /**
     * First-in, first-out queue of gifts waiting for a free shared slot, drained one gift per
     * finished shared animation.
     */
    private LinkedList<Gift> mWaitGifts;
    /**
     * Own gifts waiting for view 4; a newer combo of the same gift can replace the entry at its
     * tail.
     */
    private LinkedList<Gift> mMyWaitGifts;
    private List<AnimationGiftPortraitView> mGiftView;
    /**
     * Gift last started on view 4; its id is compared with incoming own gifts to decide whether
     * only the count changes.
     */
    private Gift mMyCurrentGift;

    public SmallGiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallGiftLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void init() {
        mWaitGifts = new LinkedList<>();
        mMyWaitGifts = new LinkedList<>();
        mGiftView = new ArrayList<>();
        // 礼物视图
        mAnimationGiftView1 = findViewById(R.id.animation_gift_view1);
        mAnimationGiftView2 = findViewById(R.id.animation_gift_view2);
        mAnimationGiftView3 = findViewById(R.id.animation_gift_view3);
        mAnimationGiftView4 = findViewById(R.id.animation_gift_view4);

        // View 3 is looked up and given a listener here but is not yet in the pool, so
        // getNotShowingGiftView never returns it until setLiveBean adds it.
        mGiftView.add(mAnimationGiftView1);
        mGiftView.add(mAnimationGiftView2);
        mAnimationGiftView1.addOnAnimationEndListener(new AnimationGiftPortraitView.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                checkGiftList();
            }
        });
        mAnimationGiftView2.addOnAnimationEndListener(new AnimationGiftPortraitView.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                checkGiftList();
            }
        });
        // Even while view 3 is outside the pool, the end of its animation still triggers
        // checkGiftList.
        mAnimationGiftView3.addOnAnimationEndListener(new AnimationGiftPortraitView.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                checkGiftList();
            }
        });
        mAnimationGiftView4.addOnAnimationEndListener(new AnimationGiftPortraitView.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                checkMyGiftList();
            }
        });
    }

    /**
     * Must run after init, because it appends to mGiftView; video type 0 makes view 3 a third
     * shared slot, and any other type leaves the pool at two slots.
     */
    public void setLiveBean(LiveBean liveBean) {
        if (liveBean.getVideoType() == 0) {
            mGiftView.add(mAnimationGiftView3);
        }
    }

    /**
     * Takes the head so waiting gifts keep arrival order; with no free slot the gift is appended
     * again behind the rest.
     */
    private void checkGiftList() {
        if (mWaitGifts != null && mWaitGifts.size() > 0) {
            showGift(mWaitGifts.poll());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_small_gift;
    }

    @Override
    public void showGift(Gift gift) {
        // Example with view 3 pooled: views 1 and 2 VISIBLE and view 3 INVISIBLE, so view 3 shows
        // the gift; with all three VISIBLE it waits in mWaitGifts.
        AnimationGiftPortraitView animationGiftPortraitView = getNotShowingGiftView();
        if (animationGiftPortraitView != null) {
            animationGiftPortraitView.showGiftView(gift);
        } else {
            this.mWaitGifts.add(gift);
        }
    }

    /**
     * 从礼物视图中取一个空闲的视图
     *
     * @return 礼物视图
     */
    private AnimationGiftPortraitView getNotShowingGiftView() {
        // Loops over the list as BaseRelativeLayout, a parent type of the portrait view, and casts
        // the result back; any view that is not VISIBLE counts as free.
        for (BaseRelativeLayout baseRelativeLayout : mGiftView) {
            if (baseRelativeLayout.getVisibility() != VISIBLE) {
                return (AnimationGiftPortraitView) baseRelativeLayout;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pooled shared slots are paused, and the shared queue is emptied, so gifts waiting
        // at this point are dropped; view 4 and mMyWaitGifts are left as they are.
        for (BaseRelativeLayout baseRelativeLayout : mGiftView) {
            baseRelativeLayout.onPause();
        }
        mWaitGifts.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (BaseRelativeLayout baseRelativeLayout : mGiftView) {
            baseRelativeLayout.onDestroy();
        }
        mWaitGifts.clear();
    }

    @Override
    public void showMyGift(final Gift gift) {
        // A new own animation starts only when view 4 is INVISIBLE; a GONE view 4 falls through to
        // the queueing branches.
        if (mAnimationGiftView4.getVisibility() == View.INVISIBLE) {
            mMyCurrentGift = gift;
            mAnimationGiftView4.showGiftView(gift);
        } else if (mAnimationGiftView4.getVisibility() == View.VISIBLE && gift.getCount() > 1 && mMyCurrentGift.getGiftId().equals(gift.getGiftId())) {
            mAnimationGiftView4.setCount(gift.getCount());
        } else {
            // Queue tail A×2 and new A×3 gives a tail of A×3, so repeated combos take up one
            // entry; anything else is appended.
            if (mMyWaitGifts.size() > 0 && gift.getCount() > 1 && mMyWaitGifts.getLast().getGiftId().equals(gift.getGiftId())) {
                mMyWaitGifts.removeLast();
                mMyWaitGifts.add(gift);
            } else {
                mMyWaitGifts.add(gift);
            }
        }
    }

    /**
     * Runs after view 4's animation ends; the gift taken from the queue goes through showMyGift
     * again and can be queued at the tail again if view 4 is not INVISIBLE.
     */
    private void checkMyGiftList() {
        if (mMyWaitGifts != null && mMyWaitGifts.size() > 0) {
            showMyGift(mMyWaitGifts.poll());
        }
    }
}
