/*
 * Runs the anchor's side of a live broadcast. It reads the stream description from the launching
 * intent, starts the camera preview with a face-beauty filter applied to each captured frame, and
 * pushes the stream to the push URL once onStartPull is called. mLiveState holds 1 while
 * preparing, 2 while pushing and 3 once stopped. Lifecycle callbacks, the back key and network
 * changes all branch on it. The presenter drives the countdown, duration, beauty settings and
 * ending the live, and RadioLiveLayout shows the overlay UI. Settings and end events arrive
 * through EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.pridelio.mall.livePlugin.radiolive.view;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.faceunity.beautycontrolview.BeautyControlView;
import com.faceunity.beautycontrolview.FURenderer;
import com.pridelio.base.BaseActivity;
import com.pridelio.http.ApiConfig;
import com.pridelio.mall.livePlugin.LiveConstantsKt;
import com.pridelio.mall.livePlugin.NetworkReceiver;
import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.callback.TXPhoneStateListener;
import com.pridelio.mall.livePlugin.dialog.event.LiveSettingEvent;
import com.pridelio.mall.livePlugin.im.MessageManager;
import com.pridelio.mall.livePlugin.live.model.OnFaceUnityControlParams;
import com.pridelio.mall.livePlugin.message.LiveEndEvent;
import com.pridelio.mall.livePlugin.radiolive.IView.RadioLiveView;
import com.pridelio.mall.livePlugin.radiolive.presenter.RadioLivePresenter;
import com.pridelio.mall.livePlugin.utils.JsonUtils;
import com.pridelio.mall.livehttp.model.LiveBean;
import com.pridelio.mall.liverouter.ILiveRouter;
import com.pridelio.mall.widget.dialog.PromptDialog;
import com.pridelio.router.RouterClient;
import com.pridelio.utils.CommonUtils;
import com.pridelio.utils.LogUtils;
import com.pridelio.utils.SerializableUtils;
import com.evvolor.musen.radiolive.im.message.MsgModel.StartPushMessage;
import com.qihoo360.replugin.RePlugin;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioLiveActivity extends BaseActivity<RadioLivePresenter> implements View.OnClickListener, RadioLiveView, NetworkReceiver.NetworkListener, ITXLivePushListener, FURenderer.OnTrackingStatusChangedListener {

    private TXCloudVideoView mTXCloudVideoView;
    private RadioLiveLayout mPortraitLayout;
    /**
     * The same config object is applied again when a hardware-encoding warning forces software
     * encoding in onPushEvent.
     */
    private TXLivePushConfig mTxLivePushConfig = new TXLivePushConfig();
    private TXLivePusher mLivePusher;
    private TXPhoneStateListener mPhoneListener = null;
    private NetworkReceiver mNetworkReceiver;
    // 1：准备中，2：推流中，3：已停止推流
    private int mLiveState = 1;
    /**
     * Mute flag, toggled by SETTING_SILENT and passed straight to setMute.
     */
    private boolean isLiveSlient = false;
    private boolean mFrontCamera = true;
    /**
     * Set only by a live_forbidden event and handed to the live-over screen; it stays null for
     * every other way of ending.
     */
    private String mForbiddenMessage;

    private FURenderer mFURenderer;
    /**
     * True until the first processed frame has created the renderer surface. It is set back to
     * true when the texture is destroyed, so the next frame creates the surface again.
     */
    private boolean mOnFirstCreate = true;
    private Bundle mBundle;
    private BeautyControlView beautyControlView;
    /**
     * Created in initFURenderer and serialised to JSON in onDestroy, so beauty changes made during
     * the live are handed to the presenter to save.
     */
    private OnFaceUnityControlParams params;

    @Override
    protected void initTitleBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData() {
        // The bean goes into the shared static LiveConstantsKt.mLiveBean, which this class,
        // RadioLiveLayout and the push URL lookups all read.
        LiveConstantsKt.mLiveBean = (LiveBean) SerializableUtils.toSerializable(getIntent().getSerializableExtra("live_bean"), LiveBean.class);
        // Video type 0 locks portrait and any other value locks landscape; startPublish and the
        // layout make the same split.
        setRequestedOrientation(LiveConstantsKt.mLiveBean.getVideoType() == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // This must run before startPublish, because the frame listener installed there calls
        // mFURenderer on every frame.
        initFURenderer();
        mBasePresenter.updataAnchorInfo();
        mPortraitLayout.setLiveBean(LiveConstantsKt.mLiveBean);
        mBasePresenter.getLiveGiftList();
        // startPublish creates mLivePusher, which onStartPull, onResume and onStop all use. Here
        // only the camera preview starts, and pushing waits for onStartPull.
        startPublish();
        mBasePresenter.startPull();
    }

    private void startPublish() {
        //初始化视频采集界面
        //判断当前版本Log
        TXLiveBase.setConsoleEnabled(ApiConfig.isDebug());
        // Debug builds get log level 1 and all other builds get 6.
        TXLiveBase.setLogLevel(ApiConfig.isDebug() ? 1 : 6);
        // The pause image has to be on mTxLivePushConfig before setConfig is called below.
        setBackgroundPushBitmap();
        mTxLivePushConfig.setTouchFocus(false);
        mTxLivePushConfig.setHardwareAcceleration(1);
        // With both flags set, pausePusher (called from onStop) pauses video and audio together,
        // and the pause image stands in for the camera.
        mTxLivePushConfig.setPauseFlag(TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO | TXLiveConstants.PAUSE_FLAG_PAUSE_AUDIO);
        // This stays 0 for both orientations; only the home orientation differs.
        int renderRotation = 0;
        // Portrait streams use home-down and landscape streams use home-right, which matches the
        // orientation locked in initData.
        if (LiveConstantsKt.mLiveBean.getVideoType() == 0) {
            mTxLivePushConfig.setHomeOrientation(TXLiveConstants.VIDEO_ANGLE_HOME_DOWN);

        } else {
            mTxLivePushConfig.setHomeOrientation(TXLiveConstants.VIDEO_ANGLE_HOME_RIGHT);
        }
        mLivePusher = new TXLivePusher(this);
        // The phone-state listener is bound to this pusher instance, so newWorkChange ends it
        // before startPublish builds a new pusher and listener.
        mPhoneListener = new TXPhoneStateListener(this, mLivePusher, null);
        mPhoneListener.startListen();
        mLivePusher.setRenderRotation(renderRotation);
        mLivePusher.setConfig(mTxLivePushConfig);
        mLivePusher.setMirror(false);
        mLivePusher.setPushListener(this);
        // Every captured texture is routed through LiveVideoCustomProcessListener, which runs it
        // through FURenderer before encoding.
        mLivePusher.setVideoProcessListener(new LiveVideoCustomProcessListener());
        mLivePusher.setVideoQuality(TXLiveConstants.VIDEO_QUALITY_HIGH_DEFINITION, true, false);
        mLivePusher.startCameraPreview(mTXCloudVideoView);

        // The preview opens on the front camera; orientation value 1 switches it once to the other
        // camera, and mFrontCamera follows.
        mFrontCamera = LiveConstantsKt.mLiveBean.getCameraOrientation() != 1;
        if (LiveConstantsKt.mLiveBean.getCameraOrientation() == 1) {
            mLivePusher.switchCamera();
        }
    }

    /**
     * Decodes the portrait or landscape rest image in ARGB_4444, which uses half the memory of
     * ARGB_8888. The image is shown while the pusher is paused.
     */
    public void setBackgroundPushBitmap() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        mTxLivePushConfig.setPauseImg((LiveConstantsKt.mLiveBean.getVideoType() == 0) ? BitmapFactory.decodeResource(getResources(), R.mipmap.lv_ic_rest_portrait_bg, options) : BitmapFactory.decodeResource(getResources(), R.mipmap.lv_ic_rest_landscape_bg, options));
    }

    @Override
    protected void initView() {
        mTXCloudVideoView = findViewById(R.id.txcloud_view_prepare_push);
        mPortraitLayout = findViewById(R.id.layout_radio_live_portrait);
        mTXCloudVideoView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // A tap on the video plays the thumbs-up animation, closes the chat input and hides the
        // beauty panel opened by SETTING_BEAUTY.
        if (viewId == R.id.txcloud_view_prepare_push) {
            mPortraitLayout.startThumbUpView();
            mPortraitLayout.hideInputPanle();
            beautyControlView.setVisibility(View.GONE);


        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radio_live;
    }

    @Override
    public RadioLivePresenter createPresenter() {
        return new RadioLivePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy undoes both registrations. The network receiver reports changes to
        // newWorkChange.
        EventBus.getDefault().register(this);
        registerNetReceiver();
    }

    private void initFURenderer() {
        beautyControlView = findViewById(R.id.layout_beauty_control);
        // Built on the host context from RePlugin. It creates no EGL context of its own and does
        // not read back images, so it works directly on the pusher's texture.
        mFURenderer = new FURenderer.Builder(RePlugin.getHostContext())
                .inputTextureType(0)
                .createEGLContext(false)
                .needReadBackImage(false)
                .setNeedFaceBeauty(true)
                .setOnTrackingStatusChangedListener(this)
                .build();
        // Saved beauty settings come from the intent bundle. When there is none, the presenter
        // fetches them and loadLiveBeautyConfigData applies them later.
        mBundle = getIntent().getBundleExtra("bundle");
        params = new OnFaceUnityControlParams();
        if (mBundle != null) {
            params.loadParams(mBundle, mFURenderer);
            beautyControlView.setParams(mBundle);
            beautyControlView.setOnFaceUnityControlListener(params);
        } else {
            mBasePresenter.getLiveBeautyConfig();
        }

    }

    /**
     * The pusher calls this for each captured frame and takes the returned texture id as the frame
     * to encode.
     */
    class LiveVideoCustomProcessListener implements TXLivePusher.VideoCustomProcessListener {

        @Override
        public int onTextureCustomProcess(int textureId, int width, int height) {
            if (mOnFirstCreate) {
                mFURenderer.onSurfaceCreated();
                mOnFirstCreate = false;
            }
            // The texture the renderer returns replaces textureId in the stream.
            return mFURenderer.onDrawFrameSingleInputTex(textureId, width, height);
        }

        @Override
        public void onDetectFacePoints(float[] fs) {

        }

        @Override
        public void onTextureDestoryed() {
            // Releases the renderer's surface; the flag reset makes the next frame call
            // onSurfaceCreated again.
            mFURenderer.onSurfaceDestroyed();
            mOnFirstCreate = true;
        }
    }

    private void registerNetReceiver() {
        mNetworkReceiver = new NetworkReceiver(this, this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While preparing (state 1) nothing was paused. In states 2 and 3 the overlay, view and
        // pusher are resumed; the pusher exists because initData ran startPublish.
        if (mLiveState != 1) {
            mPortraitLayout.onResume();
            mTXCloudVideoView.onResume();
            mLivePusher.resumePusher();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // In states 2 and 3 the pusher is paused, and the pause flags switch the stream to the
        // rest image.
        if (mLiveState != 1) {
            mTXCloudVideoView.onPause();
            mLivePusher.pausePusher();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The current beauty settings are converted to JSON and given to the presenter to save
        // before teardown.
        if (params != null) {
            String value = JsonUtils.bundleToJson(params.getBundle());
            mBasePresenter.saveLiveBeautyConfig(value);
        }
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mNetworkReceiver);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // stopPush sets state 3 and stops the preview and the push before the video view is
        // destroyed below.
        stopPush();
        mPortraitLayout.onDestroy();
        if (mPhoneListener != null) {
            mPhoneListener.endListen();
        }
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        if (mLivePusher != null) {
            // This only drops the reference; the pusher was already stopped by stopPush above.
            mLivePusher = null;
        }

    }

    @Override
    public void onBackPressed() {
        CommonUtils.hideKeyBoard(this);
        // Leaving is allowed while preparing or after pushing has stopped. While pushing (state 2)
        // a confirmation dialog comes first.
        if (mLiveState == 1 || mLiveState == 3) {
            super.onBackPressed();
        } else {
            showIsOverDialog();
        }
    }

    private void showIsOverDialog() {
        new PromptDialog(RadioLiveActivity.this).setContent("当前正在直播中是否结束直播?").setDialogClickListener(new PromptDialog.DialogButtonOnClickListener() {
            @Override
            public void onLeft(View view) {
            }

            @Override
            public void onRight(View view) {
                // The state passed back by the presenter's callback decides whether the confirm
                // button is enabled.
                mBasePresenter.endLive(state -> view.setEnabled(state));
            }
        }).show();
    }

    @Override
    public void onIntoLiveOver() {
        // mForbiddenMessage is passed even when null; the live-over screen opens and this activity
        // finishes.
        RouterClient.get(ILiveRouter.class).startRadioLiveOverActivity(this, mForbiddenMessage);
        finish();
    }

    @Override
    public void onStartPull() {
        // Hides the countdown overlay, starts pushing to the bean's URL, marks the state as
        // pushing and announces the start through the IM message manager.
        mPortraitLayout.setLiveViewGone();
        mLivePusher.startPusher(LiveConstantsKt.mLiveBean.getPushUrl());
        mLiveState = 2;
        StartPushMessage startPushMessage = StartPushMessage.obtain();
        MessageManager.getInstance().sendMessage(startPushMessage);
    }

    @Override
    public void hideCountDownView() {
        mPortraitLayout.hideCountDownView();
    }

    @Override
    public void loadLiveBeautyConfigData(String liveBeautyConfigData) {
        mBundle = JsonUtils.jsonToBundle(liveBeautyConfigData);
        if (mBundle!=null) {
            params.loadParams(mBundle, mFURenderer);
            beautyControlView.setParams(mBundle);
            beautyControlView.setOnFaceUnityControlListener(params);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the error and stops pushing but does not finish the activity; only the
     * unrecognised-error branch of onPushEvent also calls finish.
     */
    protected void showErrorAndQuit(String errorMsg) {
        showErrorToast(errorMsg);
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }
        stopPush();

    }

    //停止推流
    protected void stopPush() {
        // State 3 is set even when there is no pusher, so newWorkChange restarts publishing once
        // the network comes back.
        mLiveState = 3;
        if (mLivePusher != null) {
            mLivePusher.stopCameraPreview(false);
            mLivePusher.setPushListener(null);
            mLivePusher.stopPusher();

        }

    }

    //开始推流
    protected void startPush() {
        // Restores the preview and the push listener that stopPush removed, but it does not call
        // startPusher.
        mLiveState = 2;
        mTXCloudVideoView.onResume();
        if (mLivePusher != null) {
            mLivePusher.startCameraPreview(mTXCloudVideoView);
            mLivePusher.setPushListener(this);
        }
    }

    /**
     * 推流事件回调
     */
    @Override
    public void onPushEvent(int event, Bundle bundle) {
        LogUtils.e("event===" + event);
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.setLogText(null, bundle, event);
        }
        // Negative events are errors and each one stops pushing. Code -1311 is grouped with the
        // microphone failure.
        if (event < 0) {
            String errorMsg;
            if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT) {
                errorMsg = "网络异常，请检查网络";
                showErrorAndQuit(errorMsg);

            } else if (event == TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL) {
                errorMsg = "无法打开摄像头，需要摄像头权限";
                showErrorAndQuit(errorMsg);

            } else if (event == TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL || event == -1311) {
                errorMsg = "无法打开麦克风，需要麦克风权限";
                showErrorAndQuit(errorMsg);

            } else {
                // Unrecognised errors show the SDK's own message and also close the screen.
                errorMsg = bundle.getString(TXLiveConstants.EVT_MSG);
                showErrorAndQuit(errorMsg);
                finish();
            }
        }

        // If hardware encoding fails, the config is re-applied with software encoding (0) and
        // pushing goes on.
        if (event == TXLiveConstants.PUSH_WARNING_HW_ACCELERATION_FAIL) {
            LogUtils.d("当前机型不支持视频硬编码");
            mTxLivePushConfig.setHardwareAcceleration(0);
            mLivePusher.setConfig(mTxLivePushConfig);

        } else if (event == TXLiveConstants.PUSH_WARNING_NET_BUSY) {
            LogUtils.e("PUSH_WARNING_NET_BUSY");

        } else if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
            showRightToast("直播已开始");
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
        LogUtils.e("Current status, CPU:" + bundle.getString(TXLiveConstants.NET_STATUS_CPU_USAGE) + ", RES:" + bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH) + "*" + bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT) + ", SPD:" + bundle.getInt(TXLiveConstants.NET_STATUS_NET_SPEED) + "Kbps" + ", FPS:" + bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS) + ", ARA:" + bundle.getInt(TXLiveConstants.NET_STATUS_AUDIO_BITRATE) + "Kbps" + ", VRA:" + bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_BITRATE) + "Kbps");
        // Of the statistics logged above, only the network speed is shown, for example "850Kbps".
        mPortraitLayout.setNetSpeed(bundle.getInt(TXLiveConstants.NET_STATUS_NET_SPEED) + "Kbps");
    }

    @Override
    public void showLiveDuration(String durationTime) {
        mPortraitLayout.setLiveDuration(durationTime);
    }

    @Override
    public void showCountDownTime(int countDownTime) {
        mPortraitLayout.showCountDownTime(countDownTime);
    }

    @Override
    public void onTrackingStatusChanged(int status) {

    }

    @Override
    public void newWorkChange(int netWorkType) {
        // Types 1 to 3 are handled alike; any other type is ignored.
        switch (netWorkType) {
            case 1:
            case 2:
            case 3: {
                // 推流已停止时，网络恢复后重新推流
                if (mLiveState == 3) {
                    mTXCloudVideoView.onResume();
                    if (mPhoneListener != null) {
                        mPhoneListener.endListen();
                    }
                    startPublish();
                    mLivePusher.startPusher(LiveConstantsKt.mLiveBean.getPushUrl());
                    mLiveState = 2;
                }
            }
            break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveSettingEvent liveSettingEvent) {
        switch (liveSettingEvent) {
            case SETTING_BEAUTY:
                if (beautyControlView != null) {
                    beautyControlView.setVisibility(View.VISIBLE);
                }
                break;
            case SETTING_SWITCH_CAMERA:
                // The pusher flips the camera itself, and the renderer is told separately below.
                mLivePusher.switchCamera();
                // The id uses the value after the flip, so the renderer is told the camera's
                // new facing; mFrontCamera starts true.
                mFrontCamera = !mFrontCamera;
                int cameraId = mFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
                // Tells the beauty renderer the new camera facing, so its face processing follows
                // the switched camera.
                mFURenderer.onCameraChange(cameraId, 0);
                break;
            case SETTING_SILENT:
                // Each SETTING_SILENT event flips the mute state, and the toast reports the new
                // state.
                isLiveSlient = !isLiveSlient;
                mLivePusher.setMute(isLiveSlient);
                showRightToast(isLiveSlient ? "已静音" : "已取消静音");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveEndEvent liveEndEvent) {
        String type = liveEndEvent.getType();
        // live_close asks the anchor to confirm. live_forbidden keeps the message for the
        // live-over screen and ends without a button callback, and live_end_msg ends directly.
        // Other types are ignored.
        if (type.equals("live_close")) {
            showIsOverDialog();
        } else if (type.equals("live_forbidden")) {
            mForbiddenMessage = liveEndEvent.getMessage();
            mBasePresenter.endLive(null);
        } else if (type.equals("live_end_msg")) {
            mBasePresenter.endLive(null);
        }
    }
}
