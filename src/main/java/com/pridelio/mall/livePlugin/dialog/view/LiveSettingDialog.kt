/*
 * Shows a four-column grid of live-room settings and turns each tap into an action, mostly an
 * EventBus post for other live-room code to handle. The grid shows mDatas, and onItemClick matches
 * taps by item name, so each name literal there must equal its entry in mDatas. The mute entry
 * keeps its own on/off flag in mIsSlient and swaps its icon in place. The announcement, my-control
 * and beauty entries close this dialog after acting.
 */
package com.pridelio.mall.livePlugin.dialog.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.dialog.BaseDialogFragment
import com.pridelio.mall.livePlugin.dialog.adapter.LiveSettingAdapter
import com.pridelio.mall.livePlugin.dialog.event.ChatTextInputEvent
import com.pridelio.mall.livePlugin.dialog.event.LiveSettingEvent
import com.pridelio.mall.livePlugin.dialog.model.LiveSettingData
import com.pridelio.mall.livePlugin.dialog.presenter.LiveSettingPresenter
import org.greenrobot.eventbus.EventBus

class LiveSettingDialog : BaseDialogFragment<LiveSettingPresenter>(), BaseAdapter.OnItemClickListener {

    /**
     * Order matters: the mute branch in onItemClick replaces index 2, which must stay the 静音
     * entry.
     */
    var mDatas: MutableList<LiveSettingData> = mutableListOf<LiveSettingData>(
            LiveSettingData(R.mipmap.live_ic_switch_camera, "反转"),
            LiveSettingData(R.mipmap.lv_ic_setting_net_data, "流量监控"),
            LiveSettingData(R.mipmap.lv_ic_setting_silent_open, "静音"),
            LiveSettingData(R.mipmap.lv_ic_setting_announcement, "直播间公告"),
            LiveSettingData(R.mipmap.lv_ic_setting_my_control, "我的场控"),
            LiveSettingData(R.mipmap.lv_ic_setting_beauty, "美颜")

    )

    lateinit var mLiveSettingAdapter: LiveSettingAdapter
    /**
     * Created once in initView and reused each time 我的场控 is tapped.
     */
    lateinit var mLiveMyControlDialog: LiveMyControlDialog
    override fun getLayoutId(): Int {
        return R.layout.dialog_live_setting
    }

    override fun initView() {
        mLiveMyControlDialog = LiveMyControlDialog()
        // requireView throws if there is no view, so initView must run after the fragment's view
        // exists.
        requireView().findViewById<RecyclerView>(R.id.rv_setting).layoutManager = GridLayoutManager(mActivity, 4)
        mLiveSettingAdapter = LiveSettingAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_setting).adapter = mLiveSettingAdapter
        mLiveSettingAdapter.setItemClickListener(this)
    }

    override fun createPresenter(): LiveSettingPresenter {
        return LiveSettingPresenter(this)
    }

    override fun initData() {
        mLiveSettingAdapter.setData(mDatas)
    }

    override fun onItemClick(view: View?, position: Int) {
        when (mLiveSettingAdapter.getItem(position).name) {
            "反转" -> {
                EventBus.getDefault().post(LiveSettingEvent.SETTING_SWITCH_CAMERA)
            }
            "流量监控" -> {
                EventBus.getDefault().post(LiveSettingEvent.SETTING_NET_DATA)
            }
            "静音" -> {
                // Example: the first tap sets mIsSlient to true and puts the silent_close icon at
                // index 2; the next tap puts silent_open back. SETTING_SILENT is posted on every
                // tap with no on/off value attached.
                mIsSlient = !mIsSlient
                if (mIsSlient) mDatas.set(2, LiveSettingData(R.mipmap.lv_ic_setting_silent_close, "静音")) else mDatas.set(2, LiveSettingData(R.mipmap.lv_ic_setting_silent_open, "静音"))
                mLiveSettingAdapter.setData(mDatas)
                EventBus.getDefault().post(LiveSettingEvent.SETTING_SILENT)
            }
            "直播间公告" -> {
                // Posts type 3 with no user info, then closes this dialog.
                EventBus.getDefault().post(ChatTextInputEvent(3, null))
                dismiss()
            }
            "我的场控" -> {
                showDialogFragment(mLiveMyControlDialog, LiveMyControlDialog::class.java.simpleName)
                dismiss()
            }
            "美颜" -> {
                EventBus.getDefault().post(LiveSettingEvent.SETTING_BEAUTY)
                dismiss()
            }
        }

    }

    /**
     * Starts false for each new instance, and only this dialog's mute taps change it.
     */
    var mIsSlient = false
}
