/*
 * Binds a mobile number using the openid and nickname passed in the fragment arguments. One
 * TextWatcher serves all three inputs. As the user types, the mobile field is reformatted into
 * 3-4-4 groups with spaces, and the get-code and next-step buttons are re-enabled or disabled. SMS
 * code, image code and bind requests go to BindMobilePresenter, which drives the code button
 * through timeView and closes the dialog through onLogin.
 */
package com.pridelio.mall.livePlugin.dialog.view

import android.graphics.Bitmap
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.pridelio.base.netstate.DoubleClickListener
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.dialog.BaseDialogFragment
import com.pridelio.mall.livePlugin.dialog.IView.BindMobileView
import com.pridelio.mall.livePlugin.dialog.presenter.BindMobilePresenter
import kotlinx.android.synthetic.main.dialog_bind_mobile.*

class BindMobileDialog : BaseDialogFragment<BindMobilePresenter>(), BindMobileView, View.OnClickListener, TextWatcher {
    // Filled from the arguments in initView; nickname and openid must be present before the
    // next-step click, or the bind call throws.
    private var nickname: String? = null
    private var openid: String? = null
    private var thirdId: String? = null
    override fun getLayoutId() = R.layout.dialog_bind_mobile
    override fun initView() {
        thirdId = arguments?.getString("thirdId")
        openid = arguments?.getString("openid")
        nickname = arguments?.getString("nickname")
        et_mobile.addTextChangedListener(this)
        et_code.addTextChangedListener(this)
        et_image_code.addTextChangedListener(this)
        tv_get_code.setOnClickListener(this)
        btn_next_step.setOnClickListener(this)
        iv_image_code.setOnClickListener(this)
        iv_close.setOnClickListener(this)

    }

    override fun createPresenter() = BindMobilePresenter(this)
    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v) {
            iv_close -> {
                dismiss()
            }
            tv_get_code -> {
                // Spaces added by the formatter are stripped, so the presenter gets the bare
                // digits, e.g. "138 1234 5678" becomes "13812345678".
                mBasePresenter.getSmsCode(et_mobile.text.toString().replace(" ", ""), et_image_code.text.toString())
            }
            btn_next_step -> {
                // The "2" and "" arguments are passed through unchanged; the DoubleClickListener
                // lets the presenter disable and re-enable the button while the request is
                // running.
                mBasePresenter.bind(et_mobile.text.toString().replace(" ", ""), openid
                        ?: throw NullPointerException(), "2", et_code.text.toString(), et_image_code.text.toString(), "", nickname
                        ?: throw NullPointerException(), object : DoubleClickListener {
                    override fun onEnabledState(state: Boolean) {
                        btn_next_step.isEnabled = state
                    }
                })
            }
            iv_image_code -> {
                //刷新验证码
                mBasePresenter.getImage()
            }
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // A length of 13 means 11 digits plus the two spaces inserted by onTextChanged, i.e. a
        // complete formatted number starting with 1; the SMS code also needs at least 6
        // characters.
        btn_next_step.isEnabled = et_mobile.text.length == 13
                && et_mobile.text.toString().startsWith("1")
                && et_code.text.isNotEmpty()
                && et_code.text.toString().length >= 6
        // Stays disabled while the presenter reports a countdown, even if the number is valid.
        tv_get_code.isEnabled = et_mobile.text.length == 13
                && et_mobile.text.toString().startsWith("1")
                && !mBasePresenter.isCountDown
        // setText in onTextChanged resets the cursor, so it is moved back to the end of the mobile
        // text after each change in any of the three fields.
        et_mobile.setSelection(et_mobile.text.toString().length)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrEmpty()) return
        // The watcher is shared, so this limits formatting to edits made in the focused mobile
        // field.
        if (!et_mobile.isFocused) {
            return
        }
        val mobile = s.toString().replace(" ", "")
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length == 3) {
                // Handles deleting back to three digits, e.g. "138 " becomes "138".
                if (s.toString() != mobile) {
                    et_mobile.setText(mobile)
                }
            } else {
                // Trace: "1381" becomes "138 1"; "13812345678" becomes "138 1234 5678". One or two
                // digits are left as typed.
                val textStr = if (mobile.length in 4..7) {
                    "${mobile.substring(0, 3)} ${mobile.substring(3, mobile.length)}"
                } else if (mobile.length > 7) {
                    "${mobile.substring(0, 3)} ${mobile.substring(3, 7)} ${mobile.substring(7, mobile.length)}"
                } else {
                    return
                }
                // setText calls this watcher again; returning when the text is already formatted
                // stops that loop.
                if (s.toString() == textStr) return
                et_mobile.setText(textStr)
            }
        }
    }

    override fun setImageCode(bitmap: Bitmap) {
        iv_image_code.setImageBitmap(bitmap)
    }

    override fun onLogin(userBean: String) {
        dismiss()
    }

    override fun onLogin() {
        dismiss()
    }


    override val timeView get() = tv_get_code
    // Becomes true once showImageCode has revealed the image-code row.
    override val isNeedImageCode: Boolean get() {
        return rl_image_code.visibility == View.VISIBLE
    }

    override fun showImageCode() {
        rl_image_code.visibility = View.VISIBLE
    }
}
