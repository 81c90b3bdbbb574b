/*
 * Extends the base view contract with one request for the view to close itself.
 */
package com.pridelio.mall.livePlugin.dialog.IView;

import com.pridelio.base.BaseView;

public interface LiveShareView extends BaseView {
    void finishSelf();
}
