/*
 * View callbacks for refreshing the displayed user count and reporting that attention was added or
 * cancelled.
 */
package com.pridelio.mall.livePlugin.message.IView;

import com.pridelio.base.BaseView;

public interface HeadProtraitListView extends BaseView {
    void onRefreshUserCount(String userCount);
    void onAddAttention();
    void onCancelAttention();

}
