/*
 * Hosts one list fragment chosen from the "type" extra and closes itself on a local broadcast. The
 * receiver is registered in initView and removed in onDestroy, so a LIVE_ATTENTION_FINISH_ACTION
 * sent while the screen is alive finishes it.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pridelio.base.CommonBaseActivity
import com.pridelio.mall.livePlugin.R

/**
 * 关注/粉丝列表页：extra "type" 为 1 时显示我的关注，2 时显示我的粉丝（与 getAttentionList 的 type 相同）。
 * 列表不带 type 参数，返回时发送 LIVE_ATTENTION_FINISH_ACTION 广播关闭本页。
 */
class LiveAttentionListActivity : CommonBaseActivity() {

    companion object {
        const val LIVE_ATTENTION_FINISH_ACTION = "com.pridelio.mall.livePlugin.LIVE_ATTENTION_FINISH_ACTION"
    }

    /**
     * Finishes on any intent it gets, whatever its content; the isFinishing check keeps a second
     * broadcast from calling finish again.
     */
    private val mFinishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!isFinishing) finish()
        }
    }

    /** 列表自带标题栏，由 fragment 填满内容区 */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initTitleBar() {
    }

    override fun initView() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishReceiver, IntentFilter(LIVE_ATTENTION_FINISH_ACTION))
    }

    override fun initData() {
        // Only 2 picks the fans list; 1, a missing extra or any other value gives the follow list,
        // e.g. type 3 opens LiveFollowListFragment.
        val fragment = if (intent.getIntExtra("type", 1) == 2) LiveFansListFragment() else LiveFollowListFragment()
        supportFragmentManager.beginTransaction().add(R.id.root_content_view, fragment).commit()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishReceiver)
        super.onDestroy()
    }
}
