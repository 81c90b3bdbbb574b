/*
 * Zoom-out slide: pages near the centre shrink, fade and are pulled inward. Pages more than one
 * page away are left with the transform they last had.
 */
package com.pridelio.widget.banner.transformer;

import android.view.View;

/**
 * 平滑小到大
 */
public class ZoomOutSlideTransformer extends ABaseTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    protected void onTransform(View view, float position) {
        if (position < -1 || position > 1) {
            return;
        }

        int pageHeight = view.getHeight();
        int pageWidth = view.getWidth();
        // Scale drops linearly but never below 0.85, so it bottoms out at distance 0.15. The alpha
        // below then runs from 0.5 at that floor to 1 at the centre.
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = pageHeight * (1 - scaleFactor) / 2;
        float horzMargin = pageWidth * (1 - scaleFactor) / 2;

        view.setPivotY(0.5f * pageHeight);
        view.setPivotX(0.5f * pageWidth);

        // A left page moves right and a right page moves left. For example, a 400x800 page at
        // scale 0.85 has margins 30 and 60, which gives a shift of 0.
        if (position < 0) {
            view.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            view.setTranslationX(-horzMargin + vertMargin / 2);
        }

        // Scale the page down (between MIN_SCALE and 1)
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);

        // Fade the page relative to its size.
        view.setAlpha(MIN_ALPHA +
                (scaleFactor - MIN_SCALE) /
                        (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
