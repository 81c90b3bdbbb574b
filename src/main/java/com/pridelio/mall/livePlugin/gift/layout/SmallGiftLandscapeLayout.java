/*
 * Plays small gift animations in landscape, with two shared slots for other viewers' gifts and a
 * separate slot for the user's own gifts. showGift gives a gift to the first shared slot that is
 * not VISIBLE, or appends it to a waiting queue. When a shared slot's animation ends, its listener
 * takes one queued gift and passes it back through showGift. Own gifts go through showMyGift,
 * which starts, updates or queues them, and the own slot's end listener drains that queue the same
 * way. onPause and onDestroy are forwarded to the shared slots and drop the shared queue.
 */
package com.pridelio.mall.livePlugin.gift.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.gift.SmallGiftParent;
import com.pridelio.mall.livePlugin.gift.model.Gift;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * feature：横屏礼物布局
 */

public class SmallGiftLandscapeLayout extends BaseLinearLayout implements SmallGiftParent {

    private AnimationGiftLandScapeView mAnimationGiftView1;
    private AnimationGiftLandScapeView mAnimationGiftView2;
    private AnimationGiftLandScapeView mAnimationGiftView4;

    /**
     * First-in, first-out queue of gifts waiting for a free shared slot; showGift fills it and
     * checkGiftList takes one gift at a time.
     */
    private LinkedList<Gift> mWaitGifts;
    /**
     * Own gifts waiting for view 4; a newer combo of the same gift can replace the entry at its
     * tail.
     */
    private LinkedList<Gift> mMyWaitGifts;
    private List<AnimationGiftLandScapeView> mGiftView;
    /**
     * Gift last started on view 4; its id decides whether a new own gift only changes the count
     * already on screen.
     */
    private Gift mMyCurrentGift;

    public SmallGiftLandscapeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallGiftLandscapeLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void init() {
        mGiftView = new ArrayList<>();
        mWaitGifts = new LinkedList<>();
        mMyWaitGifts = new LinkedList<>();

        // 礼物视图
        mAnimationGiftView1 = findViewById(R.id.animation_gift_view1);
        mAnimationGiftView2 = findViewById(R.id.animation_gift_view2);
        mAnimationGiftView4 = findViewById(R.id.animation_gift_view4);

        // Only views 1 and 2 form the shared pool, and the list order sets their priority: view 1
        // is always checked first.
        mGiftView.add(mAnimationGiftView1);
        mGiftView.add(mAnimationGiftView2);

        // Any shared slot ending takes one queued gift, but the gift goes to whichever slot
        // getNotShowingGiftView finds first, not necessarily the slot that just ended.
        mAnimationGiftView1.addOnAnimationEndListener(new AnimationGiftLandScapeView.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                checkGiftList();
            }
        });
        mAnimationGiftView2.addOnAnimationEndListener(new AnimationGiftLandScapeView.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                checkGiftList();
            }
        });

        mAnimationGiftView4.addOnAnimationEndListener(new AnimationGiftLandScapeView.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                checkMyGiftList();
            }
        });
    }

    /**
     * Taking from the head keeps waiting gifts in arrival order; if showGift still finds no free
     * slot, the gift is added again at the tail, behind the others.
     */
    private void checkGiftList() {
        if (mWaitGifts != null && mWaitGifts.size() > 0) {
            showGift(mWaitGifts.poll());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_small_gift_landscape;
    }

    @Override
    public void showGift(Gift gift) {
        // Example: view 1 VISIBLE and view 2 INVISIBLE, so view 2 shows the gift; with both
        // VISIBLE the gift is queued.
        AnimationGiftLandScapeView animationGiftLandScapeView = getNotShowingGiftView();
        if (animationGiftLandScapeView != null) {
            animationGiftLandScapeView.showGiftView(gift);
        } else {
            this.mWaitGifts.add(gift);
        }
    }

    /**
     * 从礼物视图中取一个空闲的视图
     *
     * @return 礼物视图
     */
    private AnimationGiftLandScapeView getNotShowingGiftView() {
        for (AnimationGiftLandScapeView animationGiftLandScapeView : mGiftView) {
            // INVISIBLE and GONE both count as free; the first free view in list order is
            // returned.
            if (animationGiftLandScapeView.getVisibility() != VISIBLE) {
                return animationGiftLandScapeView;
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
        // Only the pooled shared slots are paused, and the shared queue is emptied, so gifts that
        // were waiting are not shown afterwards; view 4 and mMyWaitGifts are not touched here.
        for (AnimationGiftLandScapeView animationGiftLandScapeView : mGiftView) {
            animationGiftLandScapeView.onPause();
        }
        mWaitGifts.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (AnimationGiftLandScapeView animationGiftLandScapeView : mGiftView) {
            animationGiftLandScapeView.onDestroy();
        }
        mWaitGifts.clear();
    }

    @Override
    public void showMyGift(final Gift gift) {
        // Only an INVISIBLE own slot starts a new animation; a GONE slot falls through to the
        // queueing branches.
        if (mAnimationGiftView4.getVisibility() == View.INVISIBLE) {
            mMyCurrentGift = gift;
            mAnimationGiftView4.showGiftView(gift);
        } else if (mAnimationGiftView4.getVisibility() == View.VISIBLE && gift.getCount() > 1 && mMyCurrentGift.getGiftId().equals(gift.getGiftId())) {
            mAnimationGiftView4.setCount(gift.getCount());
        } else {
            // Merges combos in the queue: tail A×3 and new A×5 gives a tail of A×5, one entry with
            // the latest count; count 1 or a different id is appended instead.
            if (mMyWaitGifts.size() > 0 && gift.getCount() > 1 && mMyWaitGifts.getLast().getGiftId().equals(gift.getGiftId())) {
                mMyWaitGifts.removeLast();
                mMyWaitGifts.add(gift);
            } else {
                mMyWaitGifts.add(gift);
            }
        }
    }


    /**
     * Runs when view 4's animation ends; the gift taken from the queue re-enters showMyGift, so if
     * view 4 is not INVISIBLE at that moment the gift updates it in place or returns to the
     * queue's tail.
     */
    private void checkMyGiftList() {
        if (mMyWaitGifts != null && mMyWaitGifts.size() > 0) {
            showMyGift(mMyWaitGifts.poll());
        }
    }
}
