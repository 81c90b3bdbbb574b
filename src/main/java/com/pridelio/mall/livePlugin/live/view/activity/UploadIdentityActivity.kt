/*
 * Collects an anchor's identity verification: front and back ID card photos, real name, ID number
 * and consent to the agreement, then submits them through the presenter. Tapping a card slot
 * records the side in mIdcardType and opens a camera or album chooser. The presenter picks up the
 * chosen image through onActivityResult and getCursor, then calls setImageUrl, which stores the
 * returned URL for the recorded side. The confirm button runs the validation and calls
 * uploadAnchorAuten. upLoadSuccess then opens the authentication-state page with applyType and
 * closes this screen. The agreement URL is requested once in initData.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.pridelio.base.BaseActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.image.ImageLoader
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.UploadIdentityView
import com.pridelio.mall.livePlugin.live.presenter.UploadIdentityPresenter
import com.pridelio.mall.livePlugin.widget.SelectDialog
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.mall.router.CommonRouter
import com.pridelio.router.RouterClient

class UploadIdentityActivity : BaseActivity<UploadIdentityPresenter>(), UploadIdentityView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    override fun createPresenter(): UploadIdentityPresenter {
        return UploadIdentityPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_upload_identity
    }

    lateinit var toolbarHelpers: ToolBarHelper

    override fun initTitleBar() {
        toolbarHelpers = ToolBarHelper(this).setTitle("身份认证")
                .setTittleColor(R.color.app_textcolor).setLeftDrawableAttr(R.attr.icon_arrow_left)
                .setToolbarListener(this)
    }

    /**
     * Records which slot the next image belongs to. It is set just before the chooser dialog
     * opens. setImageUrl reads it when the image comes back, so this value must not change in
     * between.
     */
    var mIdcardType = 0
    val IDCARD_POSITIVE = 1//身份证正面
    val IDCARD_NEGATICE = 2//身份证反面

    private var mIdcardPositiveUrl: String? = null
    private var mIdcardNegativeUrl: String? = null
    private var mEnterAggrementUrl: String? = null
    /**
     * Read from the intent in initView, defaulting to 1. It is passed on after a successful
     * upload, and the `!!` there relies on it having been assigned here.
     */
    private var applyType: Int? = 1

    override fun initView() {
        applyType = intent.getIntExtra("applyType", 1)
    }

    override fun initData() {
        findViewById<FrameLayout>(R.id.fl_left_idcard).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_right_idcard).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_buying_statement).setOnClickListener(this)
        findViewById<Button>(R.id.btn_confirm_enty).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_buying_agree).setOnCheckedChangeListener(this)
        // Requests the agreement document. Until setEnterAggrementUrl is called,
        // mEnterAggrementUrl is null, and the statement link passes that null to the web page.
        mBasePresenter.getEnterDocument()
    }


    override fun onClick(v: View?) {
        // Each branch compares v by equality with a freshly looked-up view of the same id.
        when (v) {
            findViewById<FrameLayout>(R.id.fl_left_idcard) -> {
                mIdcardType = IDCARD_POSITIVE
                showHeadImgDialog()
            }
            findViewById<FrameLayout>(R.id.fl_right_idcard) -> {
                mIdcardType = IDCARD_NEGATICE
                showHeadImgDialog()
            }
            findViewById<TextView>(R.id.tv_buying_statement) -> {
                RouterClient.get(CommonRouter::class.java).startWebActivity(this@UploadIdentityActivity, mEnterAggrementUrl, "")
            }
            findViewById<Button>(R.id.btn_confirm_enty) -> {
                upEntyInfo()
            }
        }
    }

    /**
     * Runs the checks in order, and the first failure shows a toast and stops. For example, a name
     * of 1 character fails the length check. An ID number of 17 characters fails, while 18 or more
     * passes.
     */
    private fun upEntyInfo() {
        if (TextUtils.isEmpty(mIdcardPositiveUrl)) {
            showErrorToast("请上传身份证正面照")
            return
        }
        if (TextUtils.isEmpty(mIdcardNegativeUrl)) {
            showErrorToast("请上传身份证反面照")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_input_name).text.toString())) {
            showErrorToast("请输入您的姓名")
            return
        }
        if (findViewById<EditText>(R.id.et_input_name).text.length < 2) {
            showErrorToast("请输入您的姓名")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_input_number).text.toString())) {
            showErrorToast("请输入您的身份证号")
            return
        }
        if (findViewById<EditText>(R.id.et_input_number).text.toString().length < 18) {
            showErrorToast("请输入正确身份证号")
            return
        }
        // mIsChecked mirrors the agreement checkbox through onCheckedChanged. It starts as false,
        // so the user must tick the box at least once.
        if (!mIsChecked) {
            showErrorToast("未同意入驻协议")
            return
        }
        mBasePresenter.uploadAnchorAuten(findViewById<EditText>(R.id.et_input_name).text.toString(), findViewById<EditText>(R.id.et_input_number).text.toString(), mIdcardPositiveUrl, mIdcardNegativeUrl)
    }

    /**
     * Opens the state page first, then finishes this activity unless it is already finishing.
     */
    override fun upLoadSuccess() {
        RouterClient.get(ILiveRouter::class.java).startIdentityAuthenStateActivity(context, applyType!!)
        if (!isFinishing) {
            finish()
        }
    }

    private fun showHeadImgDialog() {
        SelectDialog(this)
                .setFirstText("拍照")
                .setSecondText("从相册选择")
                .setOnSelectClickListener(object : SelectDialog.OnSelectClickListener {
                    override fun onFirstClick() {
                        mBasePresenter.takingCamera(this@UploadIdentityActivity)
                    }

                    override fun onSecondClick() {
                        mBasePresenter.takingPhoto(this@UploadIdentityActivity)
                    }
                }).show()
    }

    /**
     * managedQuery hands the cursor's lifecycle to the Activity. Callers therefore should not
     * close it themselves.
     */
    override fun getCursor(originalUri: Uri, proj: Array<String>): Cursor {
        val actualImageCursor = managedQuery(originalUri, proj, null, null, null)
        return actualImageCursor
    }

    //加载图片地址
    override fun setImageUrl(path: String, imageUrl: String) {
        // path feeds the local rounded preview, and imageUrl is the value kept for submission. The
        // slot's mask is hidden once the slot has a picture.
        if (mIdcardType == IDCARD_POSITIVE) {
            mIdcardPositiveUrl = imageUrl
            ImageLoader.image().setRoundImage(findViewById<ImageView>(R.id.iv_left_idcard), path, R.drawable.img_base_seat, 6)
            findViewById<FrameLayout>(R.id.fl_left_mask).visibility = View.GONE
        } else {
            // Any mIdcardType other than IDCARD_POSITIVE lands here, including the initial 0.
            mIdcardNegativeUrl = imageUrl
            ImageLoader.image().setRoundImage(findViewById<ImageView>(R.id.iv_right_idcard), path, R.drawable.img_base_seat, 6)
            findViewById<FrameLayout>(R.id.fl_right_mask).visibility = View.GONE
        }
    }

    private var mIsChecked = false
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        mIsChecked = isChecked
    }

    override fun setEnterAggrementUrl(content: String) {
        mEnterAggrementUrl = content
    }

    /**
     * Forwards every result to the presenter, so it can finish handling the camera or album pick
     * that it started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mBasePresenter.onActivityResult(requestCode, resultCode, data)
    }
}
