/*
 * Callbacks bracketing a view's show and hide, each given that view.
 */
package com.pridelio.mall.livePlugin.gift;

import android.view.View;

public interface onVisibilityChangeListener {
    void beforeShow(View v);
    void afterShow(View v);
    void beforeHide(View v);
    void afterHide(View v);
}
