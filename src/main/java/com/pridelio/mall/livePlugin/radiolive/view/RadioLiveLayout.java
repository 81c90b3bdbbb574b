/*
 * Shows the portrait overlay of the live screen. It looks up the chat, header and button fragments
 * from the hosting FragmentActivity, along with the countdown and gift views, and forwards
 * RadioLiveActivity's calls to them. It registers with EventBus in its constructor and unregisters
 * in onDestroy, sending room events and chat-input requests to the matching fragment. The host
 * must be a FragmentActivity that holds fragments with the three ids init looks up.
 */
package com.pridelio.mall.livePlugin.radiolive.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pridelio.mall.livePlugin.LiveConstantsKt;
import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.dialog.event.ChatTextInputEvent;
import com.pridelio.mall.livePlugin.gift.LiveRoomEvent;
import com.pridelio.mall.livePlugin.gift.layout.BaseRelativeLayout;
import com.pridelio.mall.livePlugin.gift.layout.LiveGiftView;
import com.pridelio.mall.livePlugin.gift.model.Gift;
import com.pridelio.mall.livePlugin.message.view.ChatTextFragment;
import com.pridelio.mall.livePlugin.message.view.LiveButtonFragment;
import com.pridelio.mall.livePlugin.message.view.LiveHeadFragment;
import com.pridelio.mall.livePlugin.utils.NotchScreenUtils;
import com.pridelio.mall.livehttp.model.LiveBean;

import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioLiveLayout extends BaseRelativeLayout implements View.OnClickListener {

    private FragmentActivity mActivity;
    private ChatTextFragment mFragmentChatText;
    private LiveHeadFragment mFragmentLiveHead;
    private LiveButtonFragment mFragmentLivebutton;
    private RelativeLayout mRlRoot;
    private LiveGiftView mLiveGiftView;
    private RelativeLayout mRlCountDown;
    private TextView mTvCountDown;

    public RadioLiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering in the constructor means onDestroy must run to unregister; RadioLiveActivity
        // calls it from its own onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void init() {
        // The cast fails if the layout is inflated in any context that is not a FragmentActivity.
        mActivity = (FragmentActivity) mContext;
        mFragmentChatText = (ChatTextFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_chat_text);
        mFragmentLiveHead = (LiveHeadFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_head_portrait_list);
        mFragmentLivebutton = (LiveButtonFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_live_button);
        // The chat fragment is given the header fragment as its user-into bridge, which links the
        // two fragments.
        mFragmentChatText.setUserIntoBridge(mFragmentLiveHead);
        mRlRoot = findViewById(R.id.rl_root);
        mLiveGiftView = findViewById(R.id.live_gift_view);
        mRlCountDown = findViewById(R.id.rl_live_countdown);
        mTvCountDown = findViewById(R.id.tv_live_countdown);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_radio_live_portrait;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Called when pushing starts, so the countdown overlay does not stay over the live video.
     */
    public void setLiveViewGone() {
        mRlCountDown.setVisibility(GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveRoomEvent liveRoomEvent) {

        int code = liveRoomEvent.getType();
        switch (code) {
            // Type 3 closes the chat input panel; type 4 is a received gift. Other types are ignored.
            case 3: {
                hideInputPanle();
            }
            break;
            case 4: {
                Gift gift = liveRoomEvent.getGift();
                // The gift count is written into the shared bean and shown in the header before
                // the gift animation plays.
                LiveConstantsKt.mLiveBean.setGiftQb(gift.getGiftNum());
                mFragmentLiveHead.setSmartBeanCount(gift.getGiftNum());
                mLiveGiftView.receiveGift(gift);
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatTextInputEvent chatTextInputEvent) {
        UserInfo userInfo = chatTextInputEvent.getUserInfo();
        int code = chatTextInputEvent.getInputType();
        // Input type 2 opens plain text input, 1 opens the panel addressed to the event's user and
        // 3 opens the announcement; other types are ignored.
        switch (code) {
            case 2: {
                mFragmentChatText.openInputPanle();
            }
            break;
            case 1: {
                mFragmentChatText.openAitaPanle(userInfo);
            }
            break;
            case 3: {
                mFragmentChatText.openAnnouncement();
            }
            break;
        }
    }

    public void hideInputPanle() {
        mFragmentChatText.hideInputPanle();
    }

    public void startThumbUpView() {
        mFragmentLivebutton.startThumbUpView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLiveGiftView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLiveGiftView != null) {
            mLiveGiftView.onDestroy();
        }
    }

    public void setNetSpeed(String netSpeed) {
        mFragmentLiveHead.setNetSpeed(netSpeed);
    }

    public void setLiveDuration(String durationTime) {
        mFragmentLiveHead.setLiveDuration(durationTime);

    }

    /**
     * Each call shows the number and plays a one-second animation that fades in from alpha 0 to 1
     * while growing from half size to full size around the centre.
     */
    public void showCountDownTime(int countDownTime) {
        mRlCountDown.setVisibility(VISIBLE);
        mTvCountDown.setText(String.valueOf(countDownTime));
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.5f, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        mTvCountDown.startAnimation(animationSet);
    }

    public void hideCountDownView() {
        mRlCountDown.setVisibility(GONE);
    }

    public void setLiveBean(LiveBean liveBean) {
        mFragmentLiveHead.setAttentionButtonVisible(false);
        mFragmentLiveHead.setLiveBean(liveBean);
        mFragmentLivebutton.setLiveBean(liveBean);
        mFragmentChatText.setLiveBean(liveBean);
        mLiveGiftView.setLiveBean(liveBean);
        // The left padding is applied only for landscape streams; see setLeftPaddingbyNotchHeight.
        setLeftPaddingbyNotchHeight(liveBean);
    }

    private void setLeftPaddingbyNotchHeight(LiveBean liveBean) {
        // For a landscape stream (video type 1) on API 26 or higher, the root is padded on the
        // left by the notch height so content clears the cutout. Below API 26 no padding is set.
        if (liveBean.getVideoType() == 1) {
            NotchScreenUtils notchScreenUtils = new NotchScreenUtils();
            if (Build.VERSION.SDK_INT >= 26) {
                int notchHeight = notchScreenUtils.getNotchHeight(mActivity.getWindow());
                mRlRoot.setPadding(notchHeight, 0, 0, 0);
            }
        }
    }
}
