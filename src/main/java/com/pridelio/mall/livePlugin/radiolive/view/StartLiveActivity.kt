/*
 * initView restores the title and cover, sets up the goods basket list and starts a camera preview
 * whose frames pass through FURenderer. initData wires the buttons and asks the presenter for the
 * recent live type and the saved beauty settings, and onResume refreshes the basket each time. The
 * StartLiveView callbacks store the live type, basket id and cover in fields. The start button
 * builds a StartLiveReq from those fields, and startLiveSuccess hands the LiveBean and the beauty
 * Bundle from mParams to RadioLiveActivity.
 */
package com.pridelio.mall.livePlugin.radiolive.view

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.faceunity.beautycontrolview.FURenderer
import com.pridelio.base.BaseActivity
import com.pridelio.base.BaseAdapter
import com.pridelio.image.ImageLoader
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.dialog.view.AddLiveCoverDialog
import com.pridelio.mall.livePlugin.dialog.view.SelectLiveTypeDialog
import com.pridelio.mall.livePlugin.live.model.OnFaceUnityControlParams
import com.pridelio.mall.livePlugin.radiolive.IView.StartLiveView
import com.pridelio.mall.livePlugin.radiolive.event.LiveFinishPreviewEvent
import com.pridelio.mall.livePlugin.radiolive.presenter.StartLivePresenter
import com.pridelio.mall.livePlugin.radiolive.view.adapter.LiveBagListAdapter
import com.pridelio.mall.livePlugin.utils.JsonUtils
import com.pridelio.mall.livehttp.model.BasketGoodsBean
import com.pridelio.mall.livehttp.model.LiveBean
import com.pridelio.mall.livehttp.model.LiveSelectTypeBean
import com.pridelio.mall.livehttp.model.StartLiveReq
import com.pridelio.mall.user.UserManager
import com.pridelio.mall.widget.dialog.PromptDialog
import com.qihoo360.replugin.RePlugin
import com.tencent.rtmp.TXLivePusher

import kotlinx.android.synthetic.main.activity_start_live.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 开始直播: the anchor previews the camera with beauty, picks the live type, cover, title and the
 * goods of the live basket, then creates the live and goes on to RadioLiveActivity. This screen
 * stays behind until the live screen ends the preview (LiveFinishPreviewEvent).
 */
class StartLiveActivity : BaseActivity<StartLivePresenter>(), StartLiveView, View.OnClickListener,
        SelectLiveTypeDialog.OnSelectedLiveTypeListener, AddLiveCoverDialog.OnAddLiveCoverListener {

    /**
     * Set by onSelectedLiveType, from either the dialog or the recent type; null until then and
     * sent as an empty string.
     */
    private var liveClassId: String? = null
    private var liveClassName: String? = null
    /**
     * Cover URL for the request: taken from the liveBean extra, or else from the saved last cover,
     * and replaced whenever onAddLiveCover runs.
     */
    private var livePic: String? = null
    /**
     * Id of the goods basket, null until loadLiveBasketId stores one; while it is empty, the
     * add-goods button creates the basket first.
     */
    private var basketId: String? = null
    /**
     * 0 portrait, 1 landscape, as StartLiveReq.videoType.
     */
    private var mVideoType = 0
    /**
     * switchCamera only toggles, so this flag tracks which side is active; it starts true and is
     * flipped on every switch.
     */
    private var mFrontCamera = true

    private var mLivePusher: TXLivePusher? = null
    private lateinit var mFURenderer: FURenderer
    /**
     * True until the first frame on the pusher's texture callback sets up FURenderer, and set
     * again when the texture is destroyed, so a new surface is set up before it is drawn.
     */
    private var mOnFirstCreate = true
    /**
     * Records every beauty change, so the settings go to the live screen and to the server.
     */
    private lateinit var mParams: OnFaceUnityControlParams

    private var mAddLiveCoverDialog: AddLiveCoverDialog? = null
    private lateinit var mLiveBagListAdapter: LiveBagListAdapter

    override val liveTitle: String
        get() = et_title.text.toString()

    override fun createPresenter(): StartLivePresenter {
        return StartLivePresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_start_live
    }

    override fun initTitleBar() {
    }

    override fun initView() {
        // A live already created (state 2) comes as "liveBean": its title and cover are shown.
        val liveBean = intent.getSerializableExtra("liveBean") as LiveBean?
        if (liveBean != null) {
            et_title.setText(liveBean.liveName)
            if (!TextUtils.isEmpty(liveBean.livePic)) {
                livePic = liveBean.livePic
            }
        }
        // Otherwise the cover of the anchor's last live, which StartLivePresenter keeps.
        if (livePic == null) {
            // The key is the user id with "liveCover" appended, e.g. user id 42 reads
            // "42liveCover"; a missing entry leaves livePic null.
            livePic = getSharedPreferences("share_data", Context.MODE_PRIVATE)
                    .getString(UserManager.getInstance().get().userId + "liveCover", null)
        }
        // Nothing is loaded for a null or empty cover.
        if (!TextUtils.isEmpty(livePic)) {
            ImageLoader.image().setImage(iv_add_cover, livePic)
        }

        mLiveBagListAdapter = LiveBagListAdapter(this)
        rv_goods_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_goods_list.adapter = mLiveBagListAdapter
        mLiveBagListAdapter.setOnItemLongClickListener(object : BaseAdapter.OnItemLongClickListener {
            override fun onItemLongClick(view: View?, position: Int) {
                // A position with no item does nothing; otherwise the user must confirm before
                // anything is deleted.
                val goods = mLiveBagListAdapter.getItem(position) ?: return
                PromptDialog(this@StartLiveActivity).setContent("确定从购物袋中删除该商品吗？").setLeft("取消").setRight("确定")
                        .setDialogClickListener(object : PromptDialog.DialogButtonOnClickListener {
                            override fun onLeft(v: View?) {
                            }

                            override fun onRight(v: View?) {
                                // Deletes by the goods' modelNo from the current basket; a null
                                // basketId is sent as an empty string.
                                mBasePresenter.deleteGoodsInBagList(basketId ?: "", goods.modelNo)
                            }
                        }).show()
            }
        })
        startPreview()
    }

    private fun startPreview() {
        // The renderer takes the host app's context from RePlugin, and createEGLContext(false)
        // leaves it to draw in the GL context of the pusher's texture callback below.
        mFURenderer = FURenderer.Builder(RePlugin.getHostContext())
                .inputTextureType(0)
                .createEGLContext(false)
                .needReadBackImage(false)
                .setNeedFaceBeauty(true)
                .build()
        // Registering mParams as the panel listener links faceunity_control to this renderer.
        mParams = OnFaceUnityControlParams(mFURenderer)
        faceunity_control.setOnFaceUnityControlListener(mParams)
        mLivePusher = TXLivePusher(this)
        mLivePusher?.setVideoProcessListener(object : TXLivePusher.VideoCustomProcessListener {
            // Runs for every camera frame; the texture id returned here is what the pusher shows,
            // so the preview carries the beauty effect.
            override fun onTextureCustomProcess(textureId: Int, width: Int, height: Int): Int {
                if (mOnFirstCreate) {
                    mFURenderer.onSurfaceCreated()
                    mOnFirstCreate = false
                }
                return mFURenderer.onDrawFrameSingleInputTex(textureId, width, height)
            }

            override fun onDetectFacePoints(points: FloatArray?) {
            }

            override fun onTextureDestoryed() {
                mFURenderer.onSurfaceDestroyed()
                mOnFirstCreate = true
            }
        })
        // The preview draws into video_view, and onUseCameraState stops and restarts it on the
        // same view.
        mLivePusher?.startCameraPreview(video_view)
    }

    override fun initData() {
        // Registered for LiveFinishPreviewEvent; onDestroy unregisters.
        EventBus.getDefault().register(this)
        video_view.setOnClickListener(this)
        iv_close.setOnClickListener(this)
        iv_switch_orientation.setOnClickListener(this)
        iv_switch_camera.setOnClickListener(this)
        tv_select_live_type.setOnClickListener(this)
        fl_add_cover.setOnClickListener(this)
        fl_add_goods.setOnClickListener(this)
        ll_beauty.setOnClickListener(this)
        tv_start_live.setOnClickListener(this)
        mBasePresenter.getLiveSelectTypeRecently()
        mBasePresenter.getLiveBeautyConfig()
    }

    override fun onResume() {
        super.onResume()
        // Goods added on the goods screens show on return.
        mBasePresenter.getLiveBasketGoods()
    }

    override fun onClick(v: View?) {
        when (v) {
            // Tapping the preview hides the beauty panel that ll_beauty opens.
            video_view -> faceunity_control.visibility = View.GONE
            iv_close -> {
                if (!isFinishing) {
                    finish()
                }
            }
            iv_switch_orientation -> {
                // Toggles between 0 and 1: portrait 0 becomes 1 and locks the screen to landscape,
                // and the value goes into the request as "0" or "1".
                mVideoType = if (mVideoType == 0) 1 else 0
                requestedOrientation = if (mVideoType == 0) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            iv_switch_camera -> {
                mLivePusher?.switchCamera()
                mFrontCamera = !mFrontCamera
                // The renderer is told the new facing so its processing matches the camera, which
                // is why the flag is flipped before this call.
                mFURenderer.onCameraChange(if (mFrontCamera) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK, 0)
            }
            tv_select_live_type -> {
                val dialog = SelectLiveTypeDialog()
                dialog.setOnSelectedLiveTypeListener(this)
                dialog.show(supportFragmentManager, "SelectLiveTypeDialog")
            }
            fl_add_cover -> {
                mAddLiveCoverDialog = AddLiveCoverDialog()
                mAddLiveCoverDialog?.setOnAddLiveCoverListener(this)
                mAddLiveCoverDialog?.show(supportFragmentManager, "AddLiveCoverDialog")
            }
            fl_add_goods -> {
                // The basket is made on the first visit; the goods screen opens once its id is back.
                if (TextUtils.isEmpty(basketId)) {
                    // On the first tap there is no basket, so addLiveBasket(false) runs;
                    // loadLiveBasketId(false, id) then stores the id and opens the goods screen.
                    mBasePresenter.addLiveBasket(false)
                } else {
                    toSelectGoods()
                }
            }
            ll_beauty -> faceunity_control.visibility = View.VISIBLE
            tv_start_live -> {
                val user = UserManager.getInstance().get()
                // Null user fields and unset choices go as empty strings; the title is sent as
                // typed, even when empty, and Build.MODEL names the device.
                mBasePresenter.startLive(StartLiveReq(user.phone ?: "", Build.MODEL, liveClassId ?: "", liveClassName ?: "",
                        liveTitle, livePic ?: "", user.id ?: "", user.nickName ?: "", mVideoType.toString()))
            }
        }
    }

    private fun toSelectGoods() {
        val intent = Intent(this, LiveSelectGoodsActivity::class.java)
        intent.putExtra("bagId", basketId)
        startActivity(intent)
    }

    override fun startLiveSuccess(liveBean: LiveBean) {
        // RadioLiveActivity switches to the back camera when cameraOrientation is 1.
        liveBean.cameraOrientation = if (mFrontCamera) 0 else 1
        // The beauty settings are saved to the server as JSON and also passed as a Bundle, so the
        // live screen starts with the same look.
        val bundle = mParams.bundle
        mBasePresenter.saveLiveBeautyConfig(JsonUtils.bundleToJson(bundle))
        val intent = Intent(this, RadioLiveActivity::class.java)
        intent.putExtra("live_bean", liveBean)
        intent.putExtra("bundle", bundle)
        startActivity(intent)
    }

    override fun loadLiveBeautyConfigData(json: String?) {
        // Null or unreadable JSON leaves the current settings; otherwise they go into both the
        // renderer and the panel.
        val bundle = JsonUtils.jsonToBundle(json) ?: return
        mParams.loadParams(bundle, mFURenderer)
        faceunity_control.setParams(bundle)
        faceunity_control.setOnFaceUnityControlListener(mParams)
    }

    override fun loadLiveBasketId(isforBack: Boolean, id: String?) {
        basketId = id
        // Only a call for the add-goods button (isforBack false) with a non-empty id opens the
        // goods screen; otherwise the id is just stored.
        if (!isforBack && !TextUtils.isEmpty(id)) {
            toSelectGoods()
        }
    }

    override fun loadLiveBasketGoods(model: List<BasketGoodsBean>?) {
        mLiveBagListAdapter.setData(model)
    }

    override fun showSelectedLiveTypeRecently(liveSelectTypeBean: LiveSelectTypeBean) {
        // No earlier live, no type chosen for the anchor.
        if (TextUtils.isEmpty(liveSelectTypeBean.liveClassId)) return
        onSelectedLiveType(liveSelectTypeBean)
    }

    override fun onSelectedLiveType(liveSelectTypeBean: LiveSelectTypeBean) {
        liveClassId = liveSelectTypeBean.liveClassId
        liveClassName = liveSelectTypeBean.liveClassName
        // Both the dialog and the recent-type lookup end here, so the label shows the last choice
        // from either.
        tv_select_live_type.text = liveClassName
    }

    override fun onAddLiveCover(url: String, path: String) {
        // The uploaded URL goes into the request, while the preview shows the local file path.
        livePic = url
        ImageLoader.image().setImage(iv_add_cover, path)
        mAddLiveCoverDialog?.dismiss()
    }

    /**
     * The camera app needs the camera, so the preview stops while it is open.
     */
    override fun onUseCameraState(isOpen: Boolean) {
        if (isOpen) {
            mLivePusher?.stopCameraPreview(true)
        } else {
            mLivePusher?.startCameraPreview(video_view)
        }
    }

    /**
     * The live screen has its own camera: the preview here ends with this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveFinishPreviewEvent) {
        if (!isFinishing) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Stops the camera preview started in startPreview before video_view is destroyed.
        mLivePusher?.stopCameraPreview(true)
        video_view.onDestroy()
    }
}
