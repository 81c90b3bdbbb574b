/*
 * Callbacks the gift panel screen implements to show the gift list, remaining balance and payment
 * success.
 */
package com.pridelio.mall.livePlugin.gift.page.IView;

import com.pridelio.base.BaseView;
import com.pridelio.mall.livehttp.model.LiveGiftBean;

import java.util.List;

public interface LiveGiftListView extends BaseView {

    /**
     * 展示礼物列表
     */
    void showGiftList(List<LiveGiftBean> rows);

    void showRemainQb(String data);

    void paySuccess();
}
