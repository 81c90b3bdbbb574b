/*
 * Gift overlay that does its own routing. Double-hit gifts go to the small-gift layout; other
 * gifts play one at a time as full-screen SVGA animations. The SVGA view's visibility serves as
 * the busy flag, and a local queue holds gifts that arrive in the meantime. The SVGA callback ends
 * a playback either when a step passes 96% or when playback finishes before that, and then starts
 * the next queued gift. The file URL depends on the global live bean's video type, and a gift
 * whose reversed sender id equals the logged-in user's id goes to the head of the queue.
 */
package com.pridelio.mall.livePlugin.gift.layout;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridelio.mall.livePlugin.LiveConstantsKt;
import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.gift.GiftViewCallback;
import com.pridelio.mall.livePlugin.gift.model.Gift;
import com.pridelio.mall.livehttp.model.LiveBean;
import com.pridelio.mall.user.UserManager;
import com.pridelio.utils.DensityUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;

/**
 * 礼物显示布局
 */
public class LiveGiftView extends BaseRelativeLayout implements GiftViewCallback {

    private Context mContext;
    private SmallGiftLayout mGiftLayout;
    /**
     * Holds the last progress reported by onStep; onFinished reads it to tell whether onStep has
     * already done the cleanup.
     */
    private double mPercentage;
    private TextView mTvFullScreenGiftName;
    private SVGAImageView mSvgaImageView;

    /**
     * Its initializer runs after init, because init is called from the base constructor; init
     * itself does not read this queue.
     */
    private LinkedList<Gift> mFullScreenGifts = new LinkedList<>();
    private SVGAParser mSVGAParser;

    private SVGADrawable mSvgaDrawable;

    public LiveGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGiftView(Context context) {
        this(context, null);
    }


    @Override
    protected void init() {
        mContext = getContext();
        mTvFullScreenGiftName = findViewById(R.id.tv_fullscreen_gift_name);

        mGiftLayout = findViewById(R.id.gift_layout);
        mSvgaImageView = findViewById(R.id.svga_imageview);
        mSVGAParser = new SVGAParser(getContext());
        // GONE marks the view as idle; receiveGift queues gifts only while the view is VISIBLE.
        mSvgaImageView.setVisibility(View.GONE);
        mSvgaImageView.setClearsAfterStop(true);

        mSvgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // If the last step was below 0.96, onStep never cleaned up, so the cleanup happens
                // here. When a step has already passed the threshold, this branch is skipped, so
                // the next gift is not dequeued twice.
                if (mPercentage < 0.96) {
                    mSvgaDrawable = null;
                    //播放结束回收内存
                    mSvgaImageView.stopAnimation(true);
                    mSvgaImageView.setVisibility(View.GONE);
                    mTvFullScreenGiftName.setVisibility(View.GONE);
                    checkFullScreenGiftList();
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {
                mPercentage = percentage;
                // A step above 0.96, for example 0.97, ends playback early: the drawable is
                // dropped, playback is stopped and cleared, the image and caption are hidden, and
                // the next queued gift starts.
                if (percentage > 0.96) {
                    mSvgaDrawable = null;
                    //播放结束回收内存
                    mSvgaImageView.stopAnimation(true);
                    mSvgaImageView.setVisibility(View.GONE);
                    mTvFullScreenGiftName.setVisibility(View.GONE);
                    checkFullScreenGiftList();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_gift_view;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mGiftLayout.onCreate();
    }

    @Override
    public void setLiveBean(LiveBean liveBean) {
        mGiftLayout.setLiveBean(liveBean);
        // liveBean is dereferenced without a null check. A video type of 1 moves the small-gift
        // layout down by a 160dp top margin, converted to pixels, by changing its existing layout
        // params object.
        if (liveBean.getVideoType() == 1) {//横屏直播
            RelativeLayout.LayoutParams bannerLayoutParams = (LayoutParams) mGiftLayout.getLayoutParams();
            bannerLayoutParams.topMargin = DensityUtils.dip2px(mContext, 160);
        }
    }

    public void showFullScreenGift(final Gift gift) {
        mSvgaImageView.setVisibility(View.VISIBLE);
        try {
            String giftUrl;
            // This reads the global live bean, not the one passed to setLiveBean. A type of 0
            // picks the vertical-screen URL; any other value picks the horizontal one.
            if (LiveConstantsKt.mLiveBean.getVideoType() == 0) {
                giftUrl = gift.getVerticalScreenUrl();
            } else {
                giftUrl = gift.getHorizontalScreenUrl();
            }
            URL url = new URL(giftUrl);
            mSVGAParser.parse(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // The drawable is kept so that the callback, pause and destroy can release it.
                    showFullScreenGiftName(gift);
                    mSvgaDrawable = new SVGADrawable(svgaVideoEntity);
                    mSvgaImageView.setImageDrawable(mSvgaDrawable);
                    mSvgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    mSvgaImageView.setVisibility(View.GONE);
                    checkFullScreenGiftList();
                }
            });

        } catch (MalformedURLException e) {
            // A malformed URL is handled like a parse error: the view goes idle and the next
            // queued gift starts.
            mSvgaImageView.setVisibility(View.GONE);
            checkFullScreenGiftList();
            e.printStackTrace();
        }
    }


    private void showFullScreenGiftName(Gift gift) {
        // The caption has the same format as in the delegate: the sender, the fixed phrase, and
        // then the gift name, which alone is coloured yellow.
        mTvFullScreenGiftName.setVisibility(View.VISIBLE);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(gift.getUserName() + " ");
        stringBuilder.append("赠送了一个 ");
        int startNum = stringBuilder.length();//get the start of the result string
        stringBuilder.append(gift.getName());
        int endNum = stringBuilder.length();//get the end of the result string

        SpannableStringBuilder style = new SpannableStringBuilder(stringBuilder.toString());

        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yellow)), startNum, endNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvFullScreenGiftName.setText(style);
    }

    private void checkFullScreenGiftList() {
        if (mFullScreenGifts != null && mFullScreenGifts.size() > 0) {
            // Gifts are polled from the head, so a gift added with addFirst plays next.
            Gift nextGift = mFullScreenGifts.poll();
            showFullScreenGift(nextGift);
        }
    }

    @Override
    public void receiveGift(final Gift gift) {
        if (gift != null) {
            // A doublehit value of 1 goes to the small layout; any other value is a full-screen
            // gift, which plays at once if the view is idle and is queued otherwise.
            if (gift.getDoublehit() == 1) {
                mGiftLayout.showGift(gift);
            } else {
                if (mSvgaImageView.getVisibility() == View.VISIBLE) {
                    // For a logged-in user, the gift's userId is reversed and compared with the
                    // current user's id; for example, "321" matches the id "123" and goes to the
                    // head of the queue. An empty userId, a mismatch or no login appends the gift
                    // to the tail.
                    if (UserManager.getInstance().isLogin()) {
                        String id = UserManager.getInstance().get().getId();
                        String userId = gift.getUserId();
                        if (!TextUtils.isEmpty(userId) && new StringBuilder(userId).reverse().toString().equals(id)) {
                            mFullScreenGifts.addFirst(gift);
                        } else {
                            mFullScreenGifts.add(gift);
                        }
                    } else {
                        mFullScreenGifts.add(gift);
                    }
                } else {
                    showFullScreenGift(gift);
                }
            }

        }

    }


    /**
     * 显示我的礼物
     */
    @Override
    public void receiveMyGift(Gift gift) {
        if (gift != null) {

            mGiftLayout.showMyGift(gift);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mGiftLayout != null) {
            mGiftLayout.onResume();
        }
    }

    @Override
    public void onPause() {
        // The base class cancels the animations, the small layout pauses, and the current SVGA is
        // stopped and hidden. The queue is kept, so the next gift received plays immediately.
        super.onPause();
        if (mGiftLayout != null) {
            mGiftLayout.onPause();
        }
        mSvgaDrawable = null;
        if (mSvgaImageView != null) {
            mSvgaImageView.stopAnimation(true);
            mSvgaImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown runs the same steps as pause, with the small layout's destroy in place of its
        // pause.
        super.onDestroy();
        if (mGiftLayout != null) {
            mGiftLayout.onDestroy();
        }
        mSvgaDrawable = null;
        if (mSvgaImageView != null) {
            mSvgaImageView.stopAnimation(true);
            mSvgaImageView.setVisibility(View.GONE);
        }
    }
}
