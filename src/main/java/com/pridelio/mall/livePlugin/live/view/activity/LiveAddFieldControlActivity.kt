/*
 * A search box sends the trimmed account to the presenter. loadData shows the found user or an
 * empty state and resets the button to 设置场控. The button asks the presenter to set the opposite of
 * mControlType for that user. dataOnChange is the one place where mControlType and the label
 * change together.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import com.pridelio.base.BaseActivity
import com.pridelio.image.ImageLoader
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.LiveAddFieldControlView
import com.pridelio.mall.livePlugin.live.presenter.LiveAddFieldControlPresenter
import com.pridelio.mall.livehttp.model.FieldControlBean
import com.pridelio.utils.CommonUtils

import kotlinx.android.synthetic.main.activity_live_add_field_control.*

/**
 * 添加场控: finds a user by account and sets him as field controller, or cancels it again.
 */
class LiveAddFieldControlActivity : BaseActivity<LiveAddFieldControlPresenter>(), LiveAddFieldControlView, View.OnClickListener {

    // Last search result. It is null when nothing was found, and then the state button does
    // nothing.
    private var mFieldControl: FieldControlBean? = null
    /**
     * The found user's state as this screen set it: 1 field controller, 0 not.
     */
    private var mControlType = 0

    override fun createPresenter(): LiveAddFieldControlPresenter {
        return LiveAddFieldControlPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_add_field_control
    }

    override fun initTitleBar() {
    }

    override fun initView() {
    }

    override fun initData() {
        iv_search.setOnClickListener(this)
        tv_cancel_search.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_controls_state).setOnClickListener(this)
        // Handles only the keyboard's search key; returning true consumes it, and other actions
        // fall through.
        ed_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else {
                false
            }
        }
    }

    private fun search() {
        val account = ed_search.text.toString().trim()
        // Blank or all-space input stops here with a warning, so the presenter never receives an
        // empty account.
        if (TextUtils.isEmpty(account)) {
            showWarningToast("请输入搜索内容")
            return
        }
        CommonUtils.hideKeyBoard(this)
        mBasePresenter.searchFieldControl(account)
    }

    override fun loadData(data: FieldControlBean?) {
        mFieldControl = data
        findViewById<View>(R.id.field_search_result).visibility = if (data == null) View.GONE else View.VISIBLE
        search_empty.visibility = if (data == null) View.VISIBLE else View.GONE
        if (data == null) return
        ImageLoader.image().setCircleImage(findViewById<ImageView>(R.id.iv_controls_head), data.imgUrl, R.drawable.shape_circle_gray)
        findViewById<TextView>(R.id.tv_controls_name).text = data.userName
        // Every new result starts in state 0, with the label 设置场控.
        dataOnChange(0)
    }

    override fun dataOnChange(type: Int) {
        mControlType = type
        findViewById<TextView>(R.id.tv_controls_state).text = if (type == 1) "取消场控" else "设置场控"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_search -> search()
            R.id.tv_cancel_search -> {
                // The isFinishing check avoids a second finish call from a repeated tap.
                if (!isFinishing) {
                    finish()
                }
            }
            R.id.tv_controls_state -> {
                val fieldControl = mFieldControl ?: return
                // Sends the opposite of the current state: 1 sends 0 to cancel, and 0 sends 1 to
                // set. The label changes only when dataOnChange runs.
                mBasePresenter.setControls(fieldControl.uid, if (mControlType == 1) 0 else 1)
            }
        }
    }
}
