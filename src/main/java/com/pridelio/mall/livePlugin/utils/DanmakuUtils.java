/*
 * Drives a DanmakuView as a live bullet-comment overlay in which messages are pushed in one at a
 * time rather than loaded from a source. The constructor configures the context, prepares the view
 * with an empty parser and starts drawing once the view reports it is prepared. Each addDanmaku
 * call then builds one right-to-left scrolling item with a random colored name and white content
 * and adds it at the view's current time.
 */
package com.pridelio.mall.livePlugin.utils;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.pridelio.mall.livePlugin.gift.BackgroundCacheStuffer;
import com.pridelio.utils.DensityUtils;

import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmakuUtils {

    private DanmakuView mDanmakuView;
    private DanmakuContext mDanmakuContext;
    /**
     * Caps right-to-left scrolling items to this many rows on screen.
     */
    private int mMaxLines = 2;

    /**
     * Field initializers such as parser run before this constructor body, so initDanmaku already
     * sees a non-null parser.
     */
    public DanmakuUtils(DanmakuView danmakuView) {
        this.mDanmakuView = danmakuView;
        initDanmaku();
    }

    /**
     * Returns an empty collection, so the view starts with no items and shows only what addDanmaku
     * pushes later.
     */
    private BaseDanmakuParser parser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };

    public void initDanmaku() {
        // Must run before prepare so items are drawn through the cache, which is where the cache
        // stuffer set in addDanmaku takes effect.
        mDanmakuView.enableDanmakuDrawingCache(true);
        mDanmakuContext = DanmakuContext.create();
        // stroke style
        mDanmakuContext.setDanmakuStyle(2, 3);
        mDanmakuContext.setDuplicateMergingEnabled(true);
        //滚动速度
        mDanmakuContext.setScrollSpeedFactor(1.2f);
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, mMaxLines);
        mDanmakuContext.setMaximumLines(maxLinesPair);
        mDanmakuView.prepare(parser, mDanmakuContext);
        // Only prepared does work here; start is called from it because the view cannot play
        // before prepare has finished.
        mDanmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                mDanmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void drawingFinished() {

            }
        });
    }

    public void addDanmaku(Context context, String userName, String content) {
        // The factory builds the item from the settings in mDanmakuContext, so initDanmaku must
        // have run first.
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        BackgroundCacheStuffer backgroundCacheStuffer = new BackgroundCacheStuffer(context);
        // Installs a new stuffer on the shared context on every call, so the latest context passed
        // in applies to all items drawn afterwards.
        mDanmakuContext.setCacheStuffer(backgroundCacheStuffer, new BaseCacheStuffer.Proxy() {
            @Override
            public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

            }

            @Override
            public void releaseResource(BaseDanmaku danmaku) {

            }
        });
        // Both parts are HTML-escaped before Html.fromHtml, so a name such as a<b shows as literal
        // text instead of markup; String.valueOf turns a null name or content into the text
        // "null".
        String dmText = "<font color=\"" + ColorRandomUtils.getStringRandomColor() + "\">" + TextUtils.htmlEncode(String.valueOf(userName)) + "：" + "</font>"
                + "<font color=\"" + "#FFFFFF" + "\">"  + TextUtils.htmlEncode(String.valueOf(content)) + "</font>";
        danmaku.text = Html.fromHtml(dmText);
        danmaku.textSize = DensityUtils.dip2px(context, 12.5f);
        // Uses the view's current time so the item is due at once instead of waiting for a later
        // timestamp.
        danmaku.setTime(mDanmakuView.getCurrentTime());
        mDanmakuView.addDanmaku(danmaku);
    }
}
