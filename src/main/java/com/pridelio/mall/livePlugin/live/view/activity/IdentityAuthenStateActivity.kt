/*
 * Displays the identity-verification state of an application. initView reads applyType from the
 * launching intent. initData registers the retry click and asks the presenter for the state of
 * that type. The presenter's result reaches loadData, which shows the masked name and ID number
 * and switches the icon, refusal reason and retry button by state code. Retrying opens the upload
 * screen through the router with the same applyType and closes this screen.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.view.View
import com.pridelio.base.BaseActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.IdentityAuthenStateView
import com.pridelio.mall.livePlugin.live.presenter.IdentityAuthenStatePresenter
import com.pridelio.mall.livePlugin.widget.StringReplaceUtil
import com.pridelio.mall.livehttp.model.TeacherApplyBean
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.router.RouterClient
import kotlinx.android.synthetic.main.activity_identity_authenstate.*

class IdentityAuthenStateActivity : BaseActivity<IdentityAuthenStatePresenter>(), IdentityAuthenStateView, View.OnClickListener {

    // Stays 3 when the intent carries no "applyType" extra.
    private var applyType = 3

    lateinit var toolbarHelpers: ToolBarHelper
    override fun createPresenter(): IdentityAuthenStatePresenter {
        return IdentityAuthenStatePresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_identity_authenstate
    }

    override fun initTitleBar() {
        toolbarHelpers = ToolBarHelper(this).setTitle("身份认证").setTittleColor(R.color.app_textcolor)
                .setLeftDrawableAttr(R.attr.icon_arrow_left).setToolbarListener(this)

    }

    override fun initView() {
        applyType = intent.getIntExtra("applyType", 3)
    }

    override fun initData() {
        // The listener is set before the request, so the button works as soon as loadData makes it
        // visible.
        btn_re_enty.setOnClickListener(this)
        mBasePresenter.getTeacherApplyState(applyType)
    }

    override fun onClick(v: View?) {
        when (v) {
            btn_re_enty -> {//重新认证
                RouterClient.get(ILiveRouter::class.java).startUploadIdentityActivity(this, applyType)
                // The isFinishing check keeps finish from being called again when the activity is
                // already closing.
                if (!isFinishing) {
                    finish()
                }
            }
        }

    }

    override fun loadData(data: TeacherApplyBean) {
        // Name and ID number are shown partly replaced by stars, never in full.
        tv_idcard_name.text = StringReplaceUtil.NameReplaceWithStar(data.username)
        tv_idcard_number.text = StringReplaceUtil.idCardReplaceWithStar(data.idcardnum)

        // States 0 and 1 hide the refusal views and retry button and differ only in icon. Any
        // state other than 0, 1 or 2 leaves every view unchanged.
        if (data.state == 0) {
            tv_refuse_reason_title.visibility = View.GONE
            tv_refuse_reason.visibility = View.GONE
            btn_re_enty.visibility = View.GONE
            iv_authen_state.setImageResource(R.mipmap.icon_idcard_certification)
        } else if (1 == data.state) {
            tv_refuse_reason_title.visibility = View.GONE
            tv_refuse_reason.visibility = View.GONE
            btn_re_enty.visibility = View.GONE
            iv_authen_state.setImageResource(R.mipmap.icon_idcard_certified)
        } else if (2 == data.state) {
            // Only state 2 shows the refusal reason from the server together with the retry
            // button.
            tv_refuse_reason_title.visibility = View.VISIBLE
            tv_refuse_reason.visibility = View.VISIBLE
            btn_re_enty.visibility = View.VISIBLE
            tv_refuse_reason.text = data.refusereason
            iv_authen_state.setImageResource(R.mipmap.icon_idcard_refuse)
        }
    }

}
