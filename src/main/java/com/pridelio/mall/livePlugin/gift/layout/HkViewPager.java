/*
 * A ViewPager whose swiping can be switched off. While the flag is off, it intercepts no touches
 * and consumes its own touch events without acting on them; while it is on, it defers to
 * ViewPager. The down position is stored so that later moves can be measured against the system
 * touch slop.
 */
package com.pridelio.mall.livePlugin.gift.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

public class HkViewPager extends ViewPager {
    private float startX;
    private float startY;
    /**
     * This flag is read on every intercept and touch event, so a change through setScrollble takes
     * effect on the next event.
     */
    private boolean scrollble = true;

    public HkViewPager(Context context) {
        super(context);
    }

    public HkViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // TouchSlop是系统所能识别的被认为是滑动的最小距离。
        int mTouchSlop = vc.getScaledTouchSlop();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // These are offsets from the down point. For example, a down at (100, 200) and a
                // move to (130, 205) give 30 and 5, which counts as horizontal once 30 exceeds the
                // slop.
                float endX = event.getX() - startX;
                float endY = event.getY() - startY;
                // 这里判断的是当前pointer和按下时候的pointer之间的距离。
                if (Math.abs(endX) > Math.abs(endY) && Math.abs(endX) > mTouchSlop) {
                    return scrollble && super.onInterceptTouchEvent(event);
                }
                break;
            default:
                break;
        }

        // This return is reached for down events, for other actions and for moves that are not
        // clearly horizontal. With the flag off it returns false, so child views receive every
        // event.
        return scrollble && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is disabled the event is consumed without being handled
        try {
            if (scrollble) {
                return super.onTouchEvent(ev);
            }
            return true;
        } catch (Exception e) {
            // An exception from ViewPager's touch handling is logged, and the event is reported as
            // not handled.
            e.printStackTrace();
        }
        return false;
    }

    public boolean isScrollble() {
        return scrollble;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }
}
