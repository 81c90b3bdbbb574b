/*
 * Routes incoming gifts for a gift overlay. Gifts flagged as double-hit go to the small-gift
 * layout; the others play one at a time as full-screen SVGA animations with a sender caption. The
 * image view's visibility acts as the busy flag: it is VISIBLE while a gift is parsing or playing,
 * and gifts that arrive then are appended to the supplied queue. When playback nears its end, or
 * when parsing fails, the step callback or the error path hides the view and polls the next queued
 * gift. The owning view forwards its pause and destroy calls here.
 */
package com.pridelio.mall.livePlugin.gift.layout;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.gift.SmallGiftParent;
import com.pridelio.mall.livePlugin.gift.model.Gift;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;

public class LiveGiftDelegate {
    private Context mContext;
    private SmallGiftParent mGiftLayout;
    private SVGAImageView mSvgaImageView;
    private TextView mTvGiftName;

    private LinkedList<Gift> mFullScreenGifts;
    private SVGAParser mSVGAParser;

    private SVGADrawable mSvgaDrawable;


    /**
     * The queue is held by reference, not copied. The image view starts GONE, which means idle,
     * and clear-after-stop drops the last frame when playback stops.
     */
    public LiveGiftDelegate(Context context, TextView textView, SmallGiftParent giftLayout, LinkedList<Gift> fullScreenGifts, SVGAImageView svgaImageView) {
        mContext = context;
        mTvGiftName = textView;
        mGiftLayout = giftLayout;
        mFullScreenGifts = fullScreenGifts;
        mSvgaImageView = svgaImageView;
        mSVGAParser = new SVGAParser(context);
        mSvgaImageView.setVisibility(View.GONE);
        mSvgaImageView.setClearsAfterStop(true);
        mSvgaImageView.setCallback(new LiveGiftSVGACallback());
    }


    public void receiveGift(final Gift gift) {
        // Null gifts are ignored. A doublehit value of 1 sends the gift to the small layout; any
        // other value makes it full-screen, and it is queued in arrival order if one is already
        // showing.
        if (gift != null) {
            if (gift.getDoublehit() == 1) {
                mGiftLayout.showGift(gift);
            } else {
                if (mSvgaImageView.getVisibility() == View.VISIBLE) {
                    mFullScreenGifts.add(gift);
                } else {
                    showFullScreenGift(gift);
                }
            }

        }

    }

    /**
     * 显示我的礼物
     */
    public void receiveMyGift(Gift gift) {
        if (gift != null) {

            mGiftLayout.showMyGift(gift);
        }
    }

    private void checkFullScreenGiftList() {
        // This is called after each full-screen gift ends or fails. A null or empty queue simply
        // leaves the view idle.
        if (mFullScreenGifts != null && mFullScreenGifts.size() > 0) {
            Gift nextGift = mFullScreenGifts.poll();
            showFullScreenGift(nextGift);
        }
    }

    public void showFullScreenGift(final Gift gift) {
        // The view is marked visible before parsing starts, so gifts received while the file loads
        // are queued instead of starting a second parse.
        mSvgaImageView.setVisibility(View.VISIBLE);
        try {
            String giftUrl = gift.getImg();
            URL url = new URL(giftUrl);
            mSVGAParser.parse(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // The drawable is stored so that pause, destroy and the step callback can
                    // release it.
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
            // queued gift starts, so one bad gift does not stop the queue.
            mSvgaImageView.setVisibility(View.GONE);
            checkFullScreenGiftList();
            e.printStackTrace();
        }
    }


    /**
     * Builds the caption "<user> 赠送了一个 <name>" and colours only the gift name yellow. For example,
     * a user "u1" gives "u1 " (3 chars), and the fixed phrase with its space adds 6, so startNum
     * is 9; a name "rose" then makes endNum 13.
     */
    private void showFullScreenGiftName(Gift gift) {
        mTvGiftName.setVisibility(View.VISIBLE);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(gift.getUserName() + " ");
        stringBuilder.append("赠送了一个 ");
        int startNum = stringBuilder.length();//get the start of the result string
        stringBuilder.append(gift.getName());
        int endNum = stringBuilder.length();//get the end of the result string

        SpannableStringBuilder style = new SpannableStringBuilder(stringBuilder.toString());

        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yellow)), startNum, endNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvGiftName.setText(style);
    }

    /**
     * This stops and hides the current animation but keeps the queue. Because the view is now
     * GONE, the next gift received plays at once instead of being queued.
     */
    public void onPause() {
        mSvgaDrawable = null;
        if (mSvgaImageView != null) {
            mSvgaImageView.stopAnimation(true);
            mSvgaImageView.setVisibility(View.GONE);
        }
    }


    public void onDestroy() {
        mSvgaDrawable = null;
        if (mSvgaImageView != null) {
            mSvgaImageView.stopAnimation(true);
            mSvgaImageView.setVisibility(View.GONE);
        }
    }

    public class LiveGiftSVGACallback implements SVGACallback {

        @Override
        public void onPause() {

        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int frame, double percentage) {
            // Progress above 96% counts as finished, because onFinished does nothing in this
            // callback. For example, a step at 0.97 stops the animation, hides the image and the
            // caption, and then starts the next queued gift.
            if (percentage > 0.96) {
                mSvgaDrawable = null;
                //播放结束回收内存
                mSvgaImageView.stopAnimation(true);
                mSvgaImageView.setVisibility(View.GONE);
                mTvGiftName.setVisibility(View.GONE);
                checkFullScreenGiftList();
            }
        }
    }

}
