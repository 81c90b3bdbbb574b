/*
 * Runs a login dialog that takes a mobile number and an SMS code, or signs the user in through
 * WeChat, and passes each request to LiveLoginPresenter. Text input flows through the TextWatcher
 * callbacks, which format the number and switch the buttons on or off. Clicks become presenter
 * calls that carry a DoubleClickListener, so the presenter can toggle the control that was
 * pressed. The presenter reports back through the LiveLoginView overrides, most of which close the
 * dialog. The WeChat flow needs shareApi from onCreate, fills the unionid, nickname and openid
 * fields in its callback, and releases shareApi in onDestroy.
 */
package com.pridelio.mall.livePlugin.dialog.view

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pridelio.base.netstate.DoubleClickListener
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.dialog.BaseDialogFragment
import com.pridelio.mall.livePlugin.dialog.IView.LiveLoginView
import com.pridelio.mall.livePlugin.dialog.presenter.LiveLoginPresenter
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class LiveLoginDialog : BaseDialogFragment<LiveLoginPresenter>(), LiveLoginView, View.OnClickListener, TextWatcher {
    /**
     * Stay empty until the WeChat onComplete callback fills them; toBindMobile later copies
     * unionid and nickname into the bind dialog's arguments.
     */
    var unionid = ""
    var nickname = ""
    var openid = ""
    /**
     * The same watcher is attached to all three EditTexts, so typing in any of them re-checks both
     * buttons.
     */
    override fun afterTextChanged(s: Editable?) {
        // 13 characters: 11 digits plus the two separating spaces
        requireView().findViewById<Button>(R.id.btn_next_step).isEnabled = requireView().findViewById<EditText>(R.id.et_mobile).text.length == 13 && requireView().findViewById<EditText>(R.id.et_mobile).text.toString().startsWith("1") && requireView().findViewById<EditText>(R.id.et_code).text.isNotEmpty() && requireView().findViewById<EditText>(R.id.et_code).text.toString().length>=6

        // Get-code stays disabled while the presenter's countdown runs, even when the number is
        // valid.
        requireView().findViewById<TextView>(R.id.tv_get_code).isEnabled = requireView().findViewById<EditText>(R.id.et_mobile).text.length == 13 && requireView().findViewById<EditText>(R.id.et_mobile).text.toString().startsWith("1") && !mBasePresenter.isCountDown()
        // onTextChanged may replace the text with setText, and the caret would not stay after the
        // last typed digit, so it is moved to the end here.
        requireView().findViewById<EditText>(R.id.et_mobile).setSelection(requireView().findViewById<EditText>(R.id.et_mobile).text.toString().length)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    // Formats the mobile number as "xxx xxxx xxxx" while it is typed
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Also fires for the image-code and SMS-code fields; the focus check below limits
        // formatting to the mobile field.
        if (s==null||s.isEmpty())return
            if (!requireView().findViewById<EditText>(R.id.et_mobile).isFocused)return
            // Formatting is rebuilt from bare digits each time, so the old space positions never
            // matter.
            val mobile=s.toString().replace(" ", "")
            if (!TextUtils.isEmpty(mobile)) {
                // Three digits carry no separator, e.g. "138 " after a backspace becomes "138".
                if (mobile.length==3){
                    // setText calls this watcher again; comparing before setting stops that call
                    // from looping.
                    if (s.toString() != mobile) {
                        requireView().findViewById<EditText>(R.id.et_mobile).setText(mobile)
                    }
                }else{
                    var dOuble = StringBuilder()
                    // Example: "1381" becomes "138 1".
                    if (4<=mobile.length&&7>=mobile.length) {
                        dOuble.append(mobile.substring(0, 3)).append(" ")
                                .append(mobile.substring(3, mobile.length))
                        if (s.toString() != dOuble.toString()) {
                            requireView().findViewById<EditText>(R.id.et_mobile).setText(dOuble.toString())
                        }
                    }else{
                        // Only reached with one or two digits, which need no formatting.
                        if (mobile.length<=7){
                            return
                        }
                        // Example: "13812345" becomes "138 1234 5".
                        dOuble.append(mobile.substring(0, 3)).append(" ")
                                .append(mobile.substring(3, 7)).append(" ").append(mobile.substring(7, mobile.length))
                        if (s.toString() != dOuble.toString()) {
                            requireView().findViewById<EditText>(R.id.et_mobile).setText(dOuble.toString())
                        }
                    }
                }
            }

    }

    /**
     * True only after showImageCode has made the image-code row visible.
     */
    override val isNeedImageCode: Boolean get() {
        return requireView().findViewById<RelativeLayout>(R.id.rl_image_code).visibility == View.VISIBLE
    }

    override val timeView: TextView get() {
        return requireView().findViewById(R.id.tv_get_code)
    }

    override fun showImageCode() {
        requireView().findViewById<RelativeLayout>(R.id.rl_image_code).visibility = View.VISIBLE
    }

    override fun onLogin() {
        dismiss()
    }

    /**
     * A running countdown keeps the button disabled; only without one does it become clickable
     * again.
     */
    override fun sendCodeFailed() {
        if (!mBasePresenter.isCountDown())
            requireView().findViewById<TextView>(R.id.tv_get_code).isEnabled = true
    }

    override fun setImageCode(bitmap: Bitmap) {
        requireView().findViewById<ImageView>(R.id.iv_image_code).setImageBitmap(bitmap)
    }

    /**
     * Opens BindMobileDialog with the third-party id and the values stored from the WeChat
     * callback, then closes this dialog.
     */
    override fun toBindMobile(thirdId: String?) {
        val bindMobileDialog=BindMobileDialog()
        var bundle= Bundle()
        bundle.putString("thirdId",thirdId)
        bundle.putString("openid",unionid)
        bundle.putString("nickname",nickname)
        bindMobileDialog.arguments=bundle
        showDialogFragment(bindMobileDialog,"BindMobileDialog")
        dismiss()
    }

    override fun loginThirdFinished() {
        dismiss()
    }

    override fun startSendCode() {
        requireView().findViewById<TextView>(R.id.tv_get_code).isEnabled=false
    }

    override fun loginSuccess() {
        dismiss()
    }

    override fun getLayoutId(): Int = R.layout.dialog_live_login

    override fun createPresenter(): LiveLoginPresenter = LiveLoginPresenter(this)

    /**
     * Must run before input, since all click and text handling hangs on these listeners.
     */
    override fun initView() {
        requireView().findViewById<ImageView>(R.id.iv_login_close).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_next_step).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_get_code).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.et_mobile).addTextChangedListener(this)
        requireView().findViewById<EditText>(R.id.et_image_code).addTextChangedListener(this)
        requireView().findViewById<EditText>(R.id.et_code).addTextChangedListener(this)
        requireView().findViewById<TextView>(R.id.tv_wxlogin).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Each view is looked up again and matched against v by equality.
        if (v == requireView().findViewById<ImageView>(R.id.iv_login_close)) {
            dismiss()
        } else if (v == requireView().findViewById<TextView>(R.id.tv_get_code)) {
            // Spaces are removed so the presenter gets the bare digits of the number.
            mBasePresenter.getSmsCode(requireView().findViewById<EditText>(R.id.et_mobile).text.toString().replace(" ", ""),object :DoubleClickListener{
                override fun onEnabledState(state: Boolean) {
                    requireView().findViewById<TextView>(R.id.tv_get_code).isEnabled=state
                }
            })
        } else if (v == requireView().findViewById<Button>(R.id.btn_next_step)) {
            Log.e("TAG",requireView().findViewById<EditText>(R.id.et_mobile).text.toString().replace(" ", ""))
            // The SMS code is sent as typed; only the mobile number is stripped.
            mBasePresenter.login(requireView().findViewById<EditText>(R.id.et_mobile).text.toString().replace(" ", ""), requireView().findViewById<EditText>(R.id.et_code).text.toString(),object :DoubleClickListener{
                override fun onEnabledState(state: Boolean) {
                    requireView().findViewById<Button>(R.id.btn_next_step).isEnabled=state
                }
            })
        }else if (v==requireView().findViewById<TextView>(R.id.tv_wxlogin)){
            getUserInfo()
        }
    }

    override fun initData() {

    }
    private var shareApi: UMShareAPI? = null
    /**
     * shareApi must be ready before getUserInfo runs; it stays null if onCreate has not run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareApi = UMShareAPI.get(context)
    }
    /**
     * Checks first that WeChat is installed and shows an error toast if not; otherwise requests
     * the user's profile, and the callback starts the third-party login.
     */
    private fun getUserInfo() {
        val isInstall = shareApi?.isInstall(
                mActivity as Activity,
                SHARE_MEDIA.WEIXIN
        ) ?: throw NullPointerException()
        if (!isInstall) {
            showErrorToast("请安装微信")
            return
        }
        shareApi?.getPlatformInfo(
                mActivity as Activity,
                SHARE_MEDIA.WEIXIN,
                object : UMAuthListener {
                    override fun onComplete(p0: SHARE_MEDIA?, p1: Int, p2: MutableMap<String, String>?) {
                        // A missing key becomes an empty string rather than null.
                        unionid = p2!!["unionid"] ?: ""
                        nickname = p2["name"] ?: ""
                        openid = p2["openid"] ?: ""
                        // The presenter's DoubleClickListener toggles the WeChat login entry while
                        // that request runs.
                        mBasePresenter.loginThird(unionid, openid,object :DoubleClickListener{
                            override fun onEnabledState(state: Boolean) {
                                requireView().findViewById<TextView>(R.id.tv_wxlogin).isEnabled=state
                            }
                        })
                    }

                    override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
                        // A cancelled authorization only shows a toast; no login is attempted.
                        showErrorToast("授权取消")
                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
                        // Shows the throwable's message; with no throwable the toast reads "null".
                        showErrorToast(p2?.message.toString())
                    }

                    override fun onStart(p0: SHARE_MEDIA?) {

                    }
                }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the share API when the fragment is destroyed.
        shareApi?.release()
    }
}
