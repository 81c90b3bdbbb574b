/*
 * Wraps LivePersonalHomeFragment for one user. initData copies the "uid" extra into the fragment's
 * arguments before adding it, and the finish receiver lives from initView to onDestroy.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pridelio.base.CommonBaseActivity
import com.pridelio.mall.livePlugin.R

/**
 * 个人主页：承载 LivePersonalHomeFragment（参数 uid），收到 LIVE_PERSONAL_FINISH_ACTION 广播时关闭。
 */
class LivePersonalHomeActivity : CommonBaseActivity() {

    companion object {
        const val LIVE_PERSONAL_FINISH_ACTION = "com.pridelio.mall.livePlugin.LIVE_PERSONAL_FINISH_ACTION"
    }

    /**
     * Ignores the intent's content; the isFinishing check stops a repeated broadcast from calling
     * finish again.
     */
    private val mFinishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!isFinishing) finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_personal_home
    }

    override fun initTitleBar() {
    }

    override fun initView() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishReceiver, IntentFilter(LIVE_PERSONAL_FINISH_ACTION))
    }

    override fun initData() {
        val fragment = LivePersonalHomeFragment()
        val bundle = Bundle()
        // A missing extra is stored as a null uid. LiveMainActivity passes no uid to show the
        // logged-in user, so a non-null uid here is what makes the fragment show someone else.
        bundle.putString("uid", intent.getStringExtra("uid"))
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().add(R.id.fl_live_personal_content, fragment).commit()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishReceiver)
        super.onDestroy()
    }
}
