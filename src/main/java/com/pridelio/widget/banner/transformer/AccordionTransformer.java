/*
 * Squeezes a sliding page sideways, pivoting on its left edge when it leaves to the left and on
 * its right edge otherwise.
 */
package com.pridelio.widget.banner.transformer;

import android.view.View;

/**
 * 如同手风琴般的动画切换
 */
public class AccordionTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0 ? 0 : view.getWidth());
        // For example, position -0.3 gives a width scale of 0.7.
        view.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
