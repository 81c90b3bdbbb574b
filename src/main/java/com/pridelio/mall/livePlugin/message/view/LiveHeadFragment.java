/*
 * Renders the top bar of a live room: the host's avatar, name and popularity, a follow button, the
 * gift total, the stream duration and net speed, and a horizontal strip of viewer avatars. Callers
 * push data in through setLiveBean or setPlaybackData and the small setters, while the chat layer
 * feeds joining users and online counts through the UserIntoBridge methods. Taps open the host or
 * viewer profile dialog or the ranking dialog, send follow or unfollow requests through the
 * presenter, or post a close event on the EventBus. The fragment stays registered on the EventBus
 * from onCreate to onDestroy so a settings event can toggle the net-speed label.
 */
package com.pridelio.mall.livePlugin.message.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelio.base.BaseAdapter;
import com.pridelio.base.BaseFragment;
import com.pridelio.image.ImageLoader;
import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.dialog.event.LiveSettingEvent;
import com.pridelio.mall.livePlugin.dialog.view.LivePersonalHomePagerDialog;
import com.pridelio.mall.livePlugin.dialog.view.LiveRankingDialog;
import com.pridelio.mall.livePlugin.message.IView.HeadProtraitListView;
import com.pridelio.mall.livePlugin.message.LiveEndEvent;
import com.pridelio.mall.livePlugin.message.presenter.HeadProtraitListPresenter;
import com.pridelio.mall.livePlugin.message.view.adapter.HeadProtraitListAdapter;
import com.pridelio.mall.livehttp.model.LiveBean;
import com.pridelio.mall.user.UserManager;
import com.pridelio.mall.userPlugin.UserRouter;
import com.pridelio.router.RouterClient;
import com.pridelio.utils.DensityUtils;
import com.pridelio.utils.ScreenUtils;

import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义直播头像消息展示
 */
public class LiveHeadFragment extends BaseFragment<HeadProtraitListPresenter> implements HeadProtraitListView, UserIntoBridge, View.OnClickListener, BaseAdapter.OnItemClickListener {
    /**
     * Horizontal avatar strip of viewers; its adapter is given a maximum avatar count, computed
     * from the screen width in setLiveData.
     */
    private RecyclerView mRecyclerView;
    private TextView liveNumCount;
    private ImageView liveHeadImg;
    private TextView liveBroadcastName;
    private TextView mAttentionButton;
    private TextView mTvLiveDuration, mTvLiveNetSpeed;
    //智能币的布局
    private LinearLayout mLLSmartBean;
    private TextView mTvSmartBean;
    private RelativeLayout mRlLiveHost;
    private ImageView mIvLiveClose;
    private HeadProtraitListAdapter mAdapter;
    private Activity mActivity;
    /**
     * Gates setNetSpeed; starts true and is flipped by each SETTING_NET_DATA event, so a hidden
     * label stays hidden even while new speeds arrive.
     */
    private boolean mIsShowLiveNetSpeed = true;
    /**
     * Mirrors whether the current user follows the host; a follow tap reads it to choose
     * cancelAttention or addAttention, and the presenter callbacks onAddAttention and
     * onCancelAttention update it.
     */
    private boolean isAttenttion = false;

    private LiveRankingDialog mLiveRankingDialog;
    private LivePersonalHomePagerDialog mPersonalHomePagerDialog;
    /**
     * Null until setLiveBean runs; while it is null, the host tap and the follow tap do nothing.
     */
    private LiveBean mLiveBean = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives LiveSettingEvent for
        // the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        mActivity = (Activity) mContext;
        // Both dialogs are created once and reused; each profile tap replaces the arguments of the
        // same instance before showing it.
        mLiveRankingDialog = new LiveRankingDialog();
        mPersonalHomePagerDialog = new LivePersonalHomePagerDialog();

        mRlLiveHost = (RelativeLayout) findViewById(R.id.rl_radio_live_host);
        liveHeadImg = (ImageView) findViewById(R.id.iv_radio_live_head);
        mAttentionButton = (TextView) findViewById(R.id.tv_attention);
        liveBroadcastName = (TextView) findViewById(R.id.iv_radio_live_user_name);
        liveNumCount = (TextView) findViewById(R.id.iv_radio_live_user_count);

        mTvLiveDuration = (TextView) findViewById(R.id.tv_live_duration);
        mTvLiveNetSpeed = (TextView) findViewById(R.id.tv_live_net_speed);

        mLLSmartBean = (LinearLayout) findViewById(R.id.ll_smart_bean);
        mTvSmartBean = (TextView) findViewById(R.id.tv_smart_bean);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mIvLiveClose = (ImageView) findViewById(R.id.iv_live_close);
        mAdapter = new HeadProtraitListAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        // Horizontal, so viewer avatars line up in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);

        mRlLiveHost.setOnClickListener(this);
        mIvLiveClose.setOnClickListener(this);
        mLLSmartBean.setOnClickListener(this);
        mAttentionButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }


    public void setLiveBean(LiveBean liveBean) {
        this.mLiveBean = liveBean;
        // mLiveBean must be assigned before this call, because setLiveData reads the popularity
        // count from the field rather than from its parameter.
        setLiveData(liveBean);
    }

    public void setAttentionButtonVisible(boolean show) {
        mAttentionButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    private void setLiveData(LiveBean liveBean) {
        liveNumCount.setText(mLiveBean.getCountHot() + "人气");
        mTvSmartBean.setText(liveBean.getGiftQb());
        //获取手机屏幕的宽度(px)
        int ScreenWidth = ScreenUtils.getScreenWidth(getActivity());
        // Avatars get the screen width minus 135dp, at 30dp per slot; e.g. on a 1080px screen at
        // density 3, 1080 - 405 = 675px, and 675 / 90 = 7 avatars after integer division.
        int removeWidth = ScreenWidth - DensityUtils.dip2px(mContext, 135);
        //最大可以显示的个数
        int maxCount = removeWidth / DensityUtils.dip2px(mContext, 30);
        mAdapter.setMaxCount(maxCount);

        ImageLoader.image().setCircleImage(liveHeadImg, liveBean.getHeadImgUrl(), R.mipmap.lv_ic_ranking_boy_small);
        liveBroadcastName.setText(liveBean.getUserName());

        /** 关注：1 表示已关注 */
        if (mAttentionButton.getVisibility() == View.VISIBLE) {

            // This runs only when the button is visible, so setAttentionButtonVisible(true) must
            // come before setLiveBean, or the label and isAttenttion keep their defaults.
            isAttenttion = "1".equals(liveBean.getIsAttention());
            mAttentionButton.setText(isAttenttion ? "已关注" : "关注");
        }
    }


    /**
     * 回放数据
     */
    public void setPlaybackData(LiveBean liveBean) {
        // Playback shows the room number in the popularity slot and hides the gift total and the
        // viewer strip. It leaves mLiveBean untouched, so the host tap stays inactive unless
        // setLiveBean was also called.
        liveNumCount.setText("房间号：" + liveBean.getRoomId());
        ImageLoader.image().setCircleImage(liveHeadImg, liveBean.getHeadImgUrl(), R.mipmap.lv_ic_ranking_boy_small);
        liveBroadcastName.setText(liveBean.getUserName());
        mLLSmartBean.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_head_portrait_list;
    }

    //用户加入房间
    @Override
    public void onUserInto(UserInfo userInfo) {
        // Each joining user is appended to the adapter, which was given the maximum count in
        // setLiveData.
        mAdapter.addData(userInfo);
    }

    //通过融云广播在线人数
    @Override
    public void onLoadUserNum(String nums) {
        onRefreshUserCount(nums);
    }

    @Override
    public HeadProtraitListPresenter createPresenter() {
        return new HeadProtraitListPresenter(this);
    }

    //刷新主播人气
    @Override
    public void onRefreshUserCount(String nums) {
        // Guards against calls that arrive before initView has bound the view.
        if (liveNumCount != null) {
            liveNumCount.setText(nums + "人气");
        }
    }

    @Override
    public void onCancelAttention() {
        // Called by the presenter after an unfollow request, so the next tap sends a follow again.
        isAttenttion = false;
        mAttentionButton.setText("关注");
    }

    @Override
    public void onAddAttention() {
        isAttenttion = true;
        mAttentionButton.setText("已关注");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_radio_live_host:
                // Without a bean there is no host id to pass, so the tap is ignored.
                if (mLiveBean == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("userid", mLiveBean.getLiveUid());
                mPersonalHomePagerDialog.setArguments(bundle);
                mPersonalHomePagerDialog.show(getChildFragmentManager(), "PersonalHomePagerDialog");
                break;

            case R.id.ll_smart_bean:
                if (mLiveRankingDialog != null) {
                    mLiveRankingDialog.show(getChildFragmentManager(), "LiveRankingDialog");
                }

                break;

            case R.id.tv_attention:
                // Guests are sent to login and the follow state is left unchanged.
                if (!UserManager.getInstance().isLogin()) {
                    RouterClient.get(UserRouter.class).startLoginActivity(getContext());
                    return;
                }
                if (mLiveBean != null) {
                    if (isAttenttion) {
                        //去取消关注
                        mBasePresenter.cancelAttention(mLiveBean.getLiveUid());
                    } else {
                        //去添加关注
                        mBasePresenter.addAttention(mLiveBean.getLiveUid());
                    }
                }


                break;

            case R.id.iv_live_close:
                // The fragment closes nothing itself; a subscriber to LiveEndEvent handles the
                // "live_close" tag.
                EventBus.getDefault().post(new LiveEndEvent("live_close"));
                break;
        }
    }

    public void setSmartBeanCount(String formatPrice) {
        mTvSmartBean.setText(formatPrice);
    }


    @Override
    public void onItemClick(View view, int position) {
        String dareUserId = mAdapter.getItem(position).getUserId();
        // The adapter item's id is reversed character by character before it is passed as
        // "userid", so "abc123" becomes "321cba".
        String userId = new StringBuffer(dareUserId).reverse().toString();//获取到用户ID
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        mPersonalHomePagerDialog.setArguments(bundle);
        mPersonalHomePagerDialog.show(getChildFragmentManager(), "LivePersonalHomePagerDialog");
    }

    public void setNetSpeed(String speed) {
        // While the settings toggle has hidden the label, speed updates are dropped, so they do
        // not make it reappear.
        if (mIsShowLiveNetSpeed) {
            mTvLiveNetSpeed.setVisibility(View.VISIBLE);
            mTvLiveNetSpeed.setText(speed);
        }

    }

    public void setLiveDuration(String liveDuration) {
        // Each update also forces the duration label visible.
        mTvLiveDuration.setVisibility(View.VISIBLE);
        mTvLiveDuration.setText(liveDuration);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveSettingEvent eventType) {
        // Each SETTING_NET_DATA event flips the flag, so two events restore the original state.
        switch (eventType) {
            case SETTING_NET_DATA:
                mIsShowLiveNetSpeed = !mIsShowLiveNetSpeed;
                mTvLiveNetSpeed.setVisibility(mIsShowLiveNetSpeed ? View.VISIBLE : View.GONE);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus holds no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }



}
