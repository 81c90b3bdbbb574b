/*
 * Shows gift-sending details for one live session: the title and a count text come from intent
 * extras, and the list itself is a LiveGiftRankingFragment added into fl_gift_list for the given
 * liveId.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.widget.TextView

import com.pridelio.base.CommonBaseActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.livePlugin.R

/**
 * 送礼明细
 */
class LiveGiftActivity :CommonBaseActivity(){
    override fun initTitleBar() {
        toolBarHelper = ToolBarHelper(this).setToolbarListener(this)
    }
    /**
     * lateinit, so initTitleBar must assign it before initView calls setTitle; otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var toolBarHelper: ToolBarHelper
    override fun initView() {
        var liveName = intent.getStringExtra("liveName")
        var miliCount = intent.getStringExtra("miliCount")
        var liveId = intent.getStringExtra("liveId")
        var tvMili = findViewById<TextView>(R.id.tv_mili)
        tvMili.setText(miliCount)
        toolBarHelper.setTitle(liveName)
        var transaction = supportFragmentManager.beginTransaction()
        // liveId!! throws if the extra is missing; commitAllowingStateLoss lets the add go through
        // even after the activity's state has been saved.
        transaction.add(R.id.fl_gift_list, LiveGiftRankingFragment.newInstance(1, liveId!!)).commitAllowingStateLoss()

    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_gift
    }
}
