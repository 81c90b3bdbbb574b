/*
 * Danmaku cache stuffer that draws each item's spanned text over a translucent rounded rectangle
 * and draws no stroke. The constructor fixes the corner radius in pixels, and measure sets padding
 * before the parent measures.
 */
package com.pridelio.mall.livePlugin.gift;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.pridelio.utils.CommonUtils;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

public class BackgroundCacheStuffer extends SpannedCacheStuffer {
    private Paint paint;
    private Context mContext;
    private int borderRadius;

    public BackgroundCacheStuffer(Context context) {
        mContext = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        // The 5 dp radius is converted to pixels once and used for both corner radii.
        borderRadius = CommonUtils.dp2px(mContext,5);
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        // Padding is set before super.measure so the measured size includes it. The flag passed up
        // is always true, whatever the caller gave.
        danmaku.padding = 15;
        super.measure(danmaku, paint, true);
    }

    @Override
    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {

    }

    @Override
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        // ARGB colour with alpha 0x40 over black, so the backing is a translucent dark box.
        paint.setColor(0x40000000);
        // The box spans the full paint width but is inset 5 px top and bottom; e.g. paintHeight 50
        // at top 0 gives a box from y 5 to y 45.
        RectF rectF = new RectF(left, top +5, left + danmaku.paintWidth, top + danmaku.paintHeight -5);
        canvas.drawRoundRect(rectF, borderRadius, borderRadius, paint);
    }
}
