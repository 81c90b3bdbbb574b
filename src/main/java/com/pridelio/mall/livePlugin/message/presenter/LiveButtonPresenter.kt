/*
 * Presenter for LiveButtonView; getGroupbuylevelText puts an empty groupBuyLevel into a fixed
 * sentence about upgrading to VIP by renewal.
 */
package com.pridelio.mall.livePlugin.message.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.mall.livePlugin.message.IView.LiveButtonView

class LiveButtonPresenter(view: LiveButtonView) : BasePresenter<LiveButtonView>(view) {
    fun getGroupbuylevelText(): String {
        val groupBuyLevel = "";
        return "您当前级别是" + groupBuyLevel + "，根据您的权益，可以选择扣除一个学习软件直接续费升级VIP，无需另行支付升级费用。";
    }
    fun groupBuyUserUpLevel(){


    }
}
