/*
 * Screen callbacks the radio live presenter drives: the countdown display, the start of pulling,
 * the live duration, beauty settings and the end of the live.
 */
package com.pridelio.mall.livePlugin.radiolive.IView;

import com.pridelio.base.BaseView;

public interface RadioLiveView extends BaseView {

    void showCountDownTime(int countDownTime);

    void loadLiveBeautyConfigData(String arguments);

    void hideCountDownView();

    void onStartPull();

    void onIntoLiveOver();

    void showLiveDuration(String duration);
}
