/*
 * Runs the live-room gift panel. The presenter loads the gift list, which is cut into pages of ten
 * and shown in a pager with an indicator, and it loads the viewer's balance on every resume while
 * logged in. Tapping a cell selects a gift. The send button either pays for one gift at once or,
 * for combo gifts, opens a countdown view where each tap adds one to a running count, takes the
 * price off the shown balance and broadcasts a gift message. When that countdown ends, the whole
 * count is paid in one call.
 */
package com.pridelio.mall.livePlugin.gift.page.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelio.base.BaseAdapter;
import com.pridelio.base.BaseFragment;
import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.gift.layout.GiftSequentView;
import com.pridelio.mall.livePlugin.gift.layout.HkViewPager;
import com.pridelio.mall.livePlugin.gift.layout.SlidingIndicator;
import com.pridelio.mall.livePlugin.gift.page.IView.LiveGiftListView;
import com.pridelio.mall.livePlugin.gift.page.presenter.LiveGiftListPresenter;
import com.pridelio.mall.livePlugin.gift.page.presenter.LiveGiftPageAdapter;
import com.pridelio.mall.livePlugin.gift.page.view.adapter.GiftPageItemAdapter;
import com.pridelio.mall.livePlugin.im.MessageManager;
import com.pridelio.mall.livehttp.model.LiveBean;
import com.pridelio.mall.livehttp.model.LiveGiftBean;
import com.pridelio.mall.liverouter.ILiveRouter;
import com.pridelio.mall.user.UserManager;
import com.pridelio.mall.userPlugin.UserRouter;
import com.pridelio.mall.widget.dialog.PromptDialog;
import com.pridelio.router.RouterClient;
import com.pridelio.utils.CommonUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftListFragment extends BaseFragment<LiveGiftListPresenter> implements LiveGiftListView, View.OnClickListener, BaseAdapter.OnItemClickListener {
    private HkViewPager mViewPager;
    private SlidingIndicator mSlidingIndicator;
    private TextView mTvMoney;
    private TextView mTvRecharge;
    private LiveGiftPageAdapter mLiveGiftPageAdapter;

    private TextView mTvSendGift;


    /**
     * Id of the gift being sent. It is set on each send press and reused when a combo countdown
     * pays.
     */
    private String mGiftId;


    private GiftSequentView mGiftSequentView;
    /**
     * Gifts tapped in the current combo. Zero means no combo is pending, which makes the countdown
     * callback do nothing.
     */
    private int count;

    private LiveBean mLiveBean;
    /**
     * Cell currently highlighted, kept so the next selection can restore its normal look.
     */
    private View mView;
    private TextView tv_gift_price;
    private TextView tv_gift_name;
    private ImageView mIvGiftFrame;


    /**
     * Must be set before any send, because payment reads the live id and gift messages read the
     * user name from it.
     */
    public void setLiveBean(LiveBean liveBean) {
        mLiveBean = liveBean;
    }

    /**
     * Every gift received, in order. A cell's absolute position indexes this list.
     */
    private List<LiveGiftBean> gifts = new ArrayList<>();
    /**
     * One item adapter per page of ten gifts, in page order.
     */
    private List<GiftPageItemAdapter> mItemAdapterList = new ArrayList<>();


    @Override
    public LiveGiftListPresenter createPresenter() {
        return new LiveGiftListPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up a balance that changed while another screen was open, such as
        // the recharge screen.
        getRemainQb();
    }

    private void getRemainQb() {
        if (UserManager.getInstance().isLogin()) {
            // Skipped when logged out, so the balance keeps its last value.
            mBasePresenter.getQbCountByRoomId();
        }
    }

    @Override
    protected void initView() {

        // The panel starts hidden as soon as its views are built.
        getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
        mViewPager = (HkViewPager) findViewById(R.id.view_pager);
        mSlidingIndicator = (SlidingIndicator) findViewById(R.id.sliding_indicator);


        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvRecharge = (TextView) findViewById(R.id.tv_recharge);
        mTvSendGift = (TextView) findViewById(R.id.tv_send_gift);

        mGiftSequentView = (GiftSequentView) findViewById(R.id.gift_sequent_view);
        // The pager starts with no pages; showGiftList adds them.
        mLiveGiftPageAdapter = new LiveGiftPageAdapter(mContext,null);
        mViewPager.setAdapter(mLiveGiftPageAdapter);

        // Page changes drive the indicator.
        mViewPager.addOnPageChangeListener(mSlidingIndicator);

        mTvRecharge.setOnClickListener(this);
        mTvSendGift.setOnClickListener(this);
        mGiftSequentView.setOnClickListener(this);
        mGiftSequentView.setAddCountDownListener(new GiftSequentView.OnCountDownFinishListener() {
            @Override
            public void countDownFinished() {
                // Fires when the combo countdown runs out. With count 3 it pays for three of the
                // gift in one livepay call, restores the send button and zeroes count, so a
                // repeated finish pays nothing.
                if (count != 0) {
                    mTvSendGift.setVisibility(View.VISIBLE);
                    mGiftSequentView.setVisibility(View.GONE);
                    mBasePresenter.livepay(mGiftId, count, mLiveBean.getLiveId());
                    count = 0;
                }

            }
        });
    }

    @Override
    protected void initData() {
        mBasePresenter.getLiveGiftList();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_list;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_recharge) {
            if (UserManager.getInstance().isLogin()) {
                RouterClient.get(ILiveRouter.class).startMyDiamondActivity(mContext);
            } else {
                RouterClient.get(UserRouter.class).startLoginActivity(mContext);
            }

        }

        if (i == R.id.tv_send_gift) {
            // Checks run in order: login, then a selected gift, then the balance.
            if (!UserManager.getInstance().isLogin()) {
                RouterClient.get(UserRouter.class).startLoginActivity(mContext);
                return;
            }
            if (mCurrentGiftBean == null) {
                return;
            }
            // Only one unit's price is checked. For example, amount 10 with a balance of 9 stops
            // here.
            if (mCurrentGiftBean.getAmount() > mCurrentQb) {
                showErrorToast("余额不足");
                return;
            }
            int doublehit = mCurrentGiftBean.getDoubleHit();
            mGiftId = mCurrentGiftBean.getId();
            //连击送礼
            if (doublehit == 1) {
                count = 1;
                mTvSendGift.setVisibility(View.GONE);
                mGiftSequentView.setVisibility(View.VISIBLE);
                mGiftSequentView.startCountDown();
                setRemainQb();
                sendMessage(false);
            } else {
                // Plain gifts pay for a single unit immediately.
                mBasePresenter.livepay(mGiftId, 1, mLiveBean.getLiveId());
            }

        }

        if (i == R.id.gift_sequent_view) {
            // The combo view only appears after a send has set mCurrentGiftBean, and onItemClick
            // ignores taps while it is visible, so the same gift is still selected here.
            if (mCurrentGiftBean.getAmount() > mCurrentQb) {
                showErrorToast("余额不足");
                return;
            }
            // Each extra tap restarts the countdown, so payment happens only after the taps stop.
            // The message is flagged as a sequence and carries the new count.
            count++;
            mGiftSequentView.startCountDown();
            setRemainQb();
            sendMessage(true);


        }

    }

    /**
     * Asks for confirmation, then pays for one unit of mGiftId. The left button triggers nothing
     * here.
     */
    private void showFullScreenGiftConfirmButton() {
        PromptDialog promptDialog = new PromptDialog(mContext).setContent("是否确认送出").setRight("确认").setLeft("取消")
                .setDialogClickListener(new PromptDialog.DialogButtonOnClickListener() {
                    @Override
                    public void onLeft(View view) {

                    }

                    @Override
                    public void onRight(View view) {
                        mBasePresenter.livepay(mGiftId, 1, mLiveBean.getLiveId());
                    }
                });
        promptDialog.show();
    }

    /**
     * Stamps the selected gift with the sequence flag, the running count and the live bean's user
     * name, then sends it through MessageManager. Both callbacks are empty, so the send result is
     * not acted on.
     */
    private void sendMessage(boolean isSequence) {
        mCurrentGiftBean.setSequence(isSequence);
        mCurrentGiftBean.setCount(count);
        mCurrentGiftBean.setUserNickname(mLiveBean.getUserName());
        MessageManager.getInstance().sendGift(mCurrentGiftBean, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {

            }

            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Deducts one unit price locally, so the balance check on the next combo tap sees it.
     * showRemainQb later replaces it with the server value.
     */
    private void setRemainQb() {
        mCurrentQb -= mCurrentGiftBean.getAmount();
        mTvMoney.setText(CommonUtils.formatPrice(mCurrentQb, 0));
    }

    private double mCurrentQb;
    private LiveGiftBean mCurrentGiftBean;

    @Override
    public void showGiftList(List<LiveGiftBean> list) {

        for (int i = 0; i < list.size();i++) {
            gifts.add(list.get(i));
        }
        List<LiveGiftBean> giftList = new ArrayList<>();
        // split the gifts into pages of ten
        for (int i = 0; i < gifts.size(); i++) {
            giftList.add(gifts.get(i));
            // A page closes at every tenth gift or at the last one. For example, 23 gifts give
            // pages of 10, 10 and 3, numbered 0, 1 and 2 through setPages, so clicks map back into
            // gifts.
            if (i % 10 == 9 || i == gifts.size() - 1) {
                GiftPageItemAdapter adapter = new GiftPageItemAdapter(mContext);
                adapter.setPages(mItemAdapterList.size());
                adapter.addData(giftList);
                mItemAdapterList.add(adapter);
                giftList.clear();
                adapter.setItemClickListener(this);

            }
        }

        // A single page needs no indicator.
        if (mItemAdapterList.size() == 1) {
            mSlidingIndicator.setVisibility(View.GONE);
        }

        mSlidingIndicator.setCount(mItemAdapterList.size());
        mLiveGiftPageAdapter.addData(mItemAdapterList,true);



    }

    @Override
    public void showRemainQb(String qb) {
        // A non-numeric string makes Double.parseDouble throw NumberFormatException.
        mCurrentQb = Double.parseDouble(qb);
        mTvMoney.setText(CommonUtils.formatPrice(Double.parseDouble(qb), 0));
    }

    @Override
    public void paySuccess() {

    }

    @Override
    public void onItemClick(View view, int position) {
        // Selection is frozen while a combo countdown is running.
        if (mGiftSequentView.getVisibility() == View.VISIBLE) {
            return;
        }

        // Restores the previously highlighted cell to the unselected look.
        if (mView != null){
            mView.setBackgroundColor(Color.parseColor("#CC000000"));
            tv_gift_price = (TextView) mView.findViewById(R.id.tv_gift_price);
            tv_gift_name = (TextView) mView.findViewById(R.id.tv_gift_name);
            mIvGiftFrame = (ImageView) mView.findViewById(R.id.iv_gift_frame);
            tv_gift_price.setTextColor(getResources().getColor(R.color.white));
            tv_gift_name.setTextColor(getResources().getColor(R.color.white));
            mIvGiftFrame.setVisibility(View.GONE);
        }

        mView = view;
        tv_gift_price = (TextView) mView.findViewById(R.id.tv_gift_price);
        tv_gift_name = (TextView) mView.findViewById(R.id.tv_gift_name);
        mIvGiftFrame = (ImageView) mView.findViewById(R.id.iv_gift_frame);
        tv_gift_price.setTextColor(Color.parseColor("#FFBF00"));
        tv_gift_name.setTextColor(Color.parseColor("#FFBF00"));
        mIvGiftFrame.setVisibility(View.VISIBLE);
        view.setBackgroundColor(Color.parseColor("#000000"));
        // position already includes the page offset added by the item adapter, so it indexes gifts
        // directly.
        mCurrentGiftBean = gifts.get(position);


    }
}
