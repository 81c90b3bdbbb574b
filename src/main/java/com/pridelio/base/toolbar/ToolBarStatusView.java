/*
 * A plain View whose only behaviour is its measured height: it ignores the height it is offered
 * and always takes the status bar's.
 */
package com.pridelio.base.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The strip above the toolbar that sits under the translucent status bar: as high as the status
 * bar, coloured like the toolbar.
 */
public class ToolBarStatusView extends View {

    public ToolBarStatusView(Context context) {
        super(context);
    }

    public ToolBarStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec as usual. Height ignores heightMeasureSpec, so
        // wrap_content or a fixed height in XML has no effect.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getStatusBarHeight());
    }

    private int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name; if no such resource exists,
        // the strip measures 0 pixels high.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
