/*
 * Shrinks a page evenly in both axes as it slides off-centre, pivoting at the middle of its outer
 * edge.
 */
package com.pridelio.widget.banner.transformer;

import android.view.View;

/**
 * 由大渐小
 */
public class ScaleInOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0 ? 0 : view.getWidth());
        view.setPivotY(view.getHeight() / 2.0f);
        // Position 0.25 gives scale 0.75, and the page reaches 0 at ±1.
        float scale = position < 0 ? 1f + position : 1f - position;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
