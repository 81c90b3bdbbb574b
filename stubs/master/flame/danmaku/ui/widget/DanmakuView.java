/*
 * Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget), the view that
 * scrolls bullet comments across the screen. This one keeps the items added to it and draws each
 * with the context's cache stuffer, moving right to left across the view over a fixed time (shorter
 * with a higher scroll speed factor), one row per item in turn within the context's line limit;
 * items that have left the screen are dropped. Its clock starts at 0 on start() and stops while
 * paused. Preparing finishes on the main thread, after which the callback hears prepared().
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    /** Time an item takes to cross the view at scroll speed factor 1, in ms. */
    private static final long SCROLL_DURATION = 4000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final List<BaseDanmaku> mDanmakus = new ArrayList<>();
    private final Map<BaseDanmaku, Integer> mRows = new IdentityHashMap<>();
    private int mNextRow;

    private DanmakuContext mDanmakuContext;
    private DrawHandler.Callback mCallback;
    private boolean mPrepared;
    private boolean mStarted;
    private boolean mPaused;
    private long mStartTime;
    private long mPausedTime;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    /**
     * Items are drawn straight onto the view's canvas; there is no bitmap cache to switch.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /**
     * The parser is not read: every item comes through addDanmaku.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        mDanmakuContext = context;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPrepared = true;
                if (mCallback != null) {
                    mCallback.prepared();
                }
            }
        });
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public void start() {
        mStarted = true;
        mPaused = false;
        mStartTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public long getCurrentTime() {
        if (!mStarted) {
            return 0;
        }
        return mPaused ? mPausedTime : SystemClock.uptimeMillis() - mStartTime;
    }

    /**
     * Items added before prepare are kept and drawn once the view has started, unlike
     * DanmakuFlameMaster, which adds them through the drawing handler that prepare creates and
     * drops them while there is no handler.
     */
    public void addDanmaku(BaseDanmaku danmaku) {
        mDanmakus.add(danmaku);
        postInvalidate();
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void pause() {
        if (mStarted && !mPaused) {
            mPausedTime = getCurrentTime();
            mPaused = true;
        }
    }

    public void resume() {
        if (mPaused) {
            mStartTime = SystemClock.uptimeMillis() - mPausedTime;
            mPaused = false;
            invalidate();
        }
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mPrepared = false;
        mStarted = false;
        mPaused = false;
        mDanmakus.clear();
        mRows.clear();
        mDanmakuContext = null;
        invalidate();
    }

    /**
     * For tests: the items added and not yet scrolled off the screen.
     */
    public List<BaseDanmaku> getDanmakus() {
        return Collections.unmodifiableList(mDanmakus);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mStarted || mDanmakuContext == null || mDanmakus.isEmpty()) {
            return;
        }
        BaseCacheStuffer stuffer = mDanmakuContext.getCacheStuffer();
        long now = getCurrentTime();
        // Dividing means a factor of 2 gives 4000 / 2 = 2000 ms and faster items, unlike
        // DanmakuFlameMaster, which multiplies the scroll duration by the factor, so that a larger
        // factor scrolls more slowly.
        long duration = (long) (SCROLL_DURATION / mDanmakuContext.getScrollSpeedFactor());
        Iterator<BaseDanmaku> iterator = mDanmakus.iterator();
        while (iterator.hasNext()) {
            BaseDanmaku danmaku = iterator.next();
            long elapsed = now - danmaku.getTime();
            if (elapsed < 0) {
                continue;
            }
            if (elapsed > duration) {
                iterator.remove();
                mRows.remove(danmaku);
                continue;
            }
            Integer row = mRows.get(danmaku);
            if (row == null) {
                stuffer.measure(danmaku, mPaint, false);
                Integer maxLines = mDanmakuContext.getMaximumLines(danmaku.getType());
                int lines = maxLines != null ? maxLines : (int) (getHeight() / Math.max(danmaku.paintHeight, 1f));
                row = mNextRow++ % Math.max(lines, 1);
                mRows.put(danmaku, row);
            }
            float left = getWidth() - (getWidth() + danmaku.paintWidth) * elapsed / duration;
            stuffer.drawDanmaku(danmaku, canvas, left, row * danmaku.paintHeight, mPaint);
        }
        if (!mPaused && !mDanmakus.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
