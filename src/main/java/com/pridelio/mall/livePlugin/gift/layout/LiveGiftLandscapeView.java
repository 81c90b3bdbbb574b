/*
 * Landscape gift overlay. It inflates its own layout, finds the caption, the small-gift layout and
 * the SVGA view, and hands them to a LiveGiftDelegate, which does all the gift routing and
 * full-screen playback. The public receive methods forward to the delegate. Pause and destroy run
 * the base class first, then the small-gift layout, then the delegate.
 */
package com.pridelio.mall.livePlugin.gift.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.gift.model.Gift;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.util.LinkedList;

/**
 * 礼物显示布局
 */
public class LiveGiftLandscapeView extends BaseRelativeLayout {

    private Context mContext;
    private SmallGiftLandscapeLayout mGiftLayout;
    private TextView mTvGiftName;
    private SVGAImageView mSvgaImageView;

    private LinkedList<Gift> mFullScreenGifts = new LinkedList<>();
    private LiveGiftDelegate mDelegate;
    private SVGAParser mSVGAParser;

    private SVGADrawable mSvgaDrawable;

    public LiveGiftLandscapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGiftLandscapeView(Context context) {
        this(context, null);
    }


    @Override
    protected void init() {
        // This is called from the base constructor right after inflation, so the views can be
        // found here; the delegate is built from them.
        mContext = getContext();
        mTvGiftName = findViewById(R.id.tv_fullscreen_gift_name);

        mGiftLayout = findViewById(R.id.gift_layout);
        mSvgaImageView = findViewById(R.id.svga_imageview);
        mSVGAParser = new SVGAParser(getContext());
        mSvgaImageView.setClearsAfterStop(true);
        mDelegate = new LiveGiftDelegate(mContext, mTvGiftName, mGiftLayout, mFullScreenGifts, mSvgaImageView);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_gift_landscape_view;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The small-gift layout is used without a null check here, so the layout must have been
        // inflated and init must have run before onCreate.
        mGiftLayout.onCreate();
    }


    public void receiveGift(final Gift gift) {
        mDelegate.receiveGift(gift);
    }

    /**
     * 显示我的礼物
     */
    public void receiveMyGift(Gift gift) {
        mDelegate.receiveMyGift(gift);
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
        // The order is: the base class cancels the show and hide animations, the small-gift layout
        // pauses, and then the delegate stops the SVGA playback.
        super.onPause();
        if (mGiftLayout != null) {
            mGiftLayout.onPause();
        }
        mDelegate.onPause();
    }

    @Override
    public void onDestroy() {
        // Teardown follows the same order as pause.
        super.onDestroy();
        if (mGiftLayout != null) {
            mGiftLayout.onDestroy();
        }
        mDelegate.onDestroy();
    }
}
