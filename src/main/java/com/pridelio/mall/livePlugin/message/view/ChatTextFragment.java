/*
 * Runs the chat layer of a live room: a message list, an announcement banner, a "user joined"
 * notice, a danmaku overlay, and a bottom input panel with three modes (announcement, chat and
 * @-mention). The presenter does the sending and room work, and calls back into addMessage,
 * addAnnouncementMessage, addDanmuMessage and addUserJoinMessage to update the views. initView
 * must bind the views before any other method touches them. The open*Panle methods set mInputType
 * and show the matching input row, and the editor-action listener reads that mode on send to pick
 * the presenter call. The text watcher caps input length and drops the stored mention target once
 * the text no longer matches it.
 */
package com.pridelio.mall.livePlugin.message.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelio.base.BaseAdapter;
import com.pridelio.base.BaseFragment;
import com.pridelio.mall.livePlugin.LiveConstantsKt;
import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.dialog.view.LivePersonalHomePagerDialog;
import com.pridelio.mall.livePlugin.gift.LiveRoomEvent;
import com.pridelio.mall.livePlugin.message.IView.ChatTextView;
import com.pridelio.mall.livePlugin.message.MsgView.RemindedMsgView;
import com.pridelio.mall.livePlugin.message.presenter.ChatTextPresenter;
import com.pridelio.mall.livePlugin.message.view.adapter.MessageAdapter;
import com.pridelio.mall.livePlugin.utils.ColorRandomUtils;
import com.pridelio.mall.livePlugin.utils.DanmakuUtils;
import com.pridelio.mall.livehttp.model.LiveBean;
import com.pridelio.mall.user.UserManager;
import com.pridelio.utils.DensityUtils;
import com.pridelio.utils.KeyboardUtils;
import com.pridelio.utils.LogUtils;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;

public class ChatTextFragment extends BaseFragment<ChatTextPresenter> implements ChatTextView, View.OnTouchListener, View.OnClickListener, BaseAdapter.OnItemClickListener, BaseAdapter.OnItemLongClickListener {
    private RecyclerView mRec_chat_text;
    private MessageAdapter mAdapter;
    /**
     * True from ACTION_DOWN on the chat list until ACTION_UP or ACTION_CANCEL; while it is true,
     * addMessage does not auto-scroll, so a user reading older messages is not pulled to the
     * bottom.
     */
    private boolean mIsOnTouch;
    private TextView mTvUserJoinMessage;
    private DanmakuView mDanmakuView;
    private DanmakuUtils mDanmakuUtils;
    private TextView mTvAnnouncement;
    private EditText mEtChatInput;
    private EditText mEtAnnouncementInput;
    private LinearLayout mLlChatInput;
    private LinearLayout mLlAnnouncementInput;
    private TextView mTvAnnouncementDelete;
    private ImageView mIvChatDanmuSetting;
    private FrameLayout mFlChatInput;
    private RelativeLayout mRootView;
    /**
     * Starts as INPUT_TYPE_CHAT. It is overwritten by openAnnouncement, openInputPanle and
     * openAitaPanle, and read only when the IME send action fires.
     */
    public int mInputType = 2;
    public static final int INPUT_TYPE_ANNOUNCEMENT = 1;
    public static final int INPUT_TYPE_CHAT = 2;
    public static final int INPUT_TYPE_AITA = 3;
    /**
     * Toggled by the danmu icon. It only changes the send path in INPUT_TYPE_CHAT mode; @-mode
     * text never goes out as danmaku.
     */
    private boolean mIsDanmuOpen = false;
    private Activity mActivity;
    /**
     * Last user reported by addUserJoinMessage; a click on the join notice opens this user's home
     * page dialog.
     */
    private UserInfo mJoinUserInfo;
    private LivePersonalHomePagerDialog mLivePersonalHomePagerDialog; //个人主页Dialog

    @Override
    protected void initData() {

    }

    /**
     * Needs initView and the presenter to be ready. A non-empty notice is shown with a prefix
     * before the presenter enters the room with the bean's room id.
     */
    public void setLiveBean(LiveBean liveBean) {
        if (!TextUtils.isEmpty(liveBean.getNoticeContent())) {
            addAnnouncementMessage("直播公告：" + liveBean.getNoticeContent());
        }
        mBasePresenter.intoRoom(liveBean.getRoomId());
    }

    @Override
    protected void initView() {
        // Kept as an Activity so onDestroy can unregister the soft-input listener against it.
        mActivity = (Activity) mContext;
        mRootView = findViewById(R.id.ll_rootView);
        mDanmakuView = findViewById(R.id.sv_danmaku);
        mDanmakuUtils = new DanmakuUtils(mDanmakuView);
        mFlChatInput = findViewById(R.id.fl_chat_input);
        mLlChatInput = findViewById(R.id.ll_chat_input);
        mIvChatDanmuSetting = findViewById(R.id.iv_chat_danmu_setting);
        mEtChatInput = findViewById(R.id.et_chat_input);
        mTvAnnouncement = findViewById(R.id.tv_announcement);
        mLlAnnouncementInput = findViewById(R.id.ll_announcement_input);
        mTvAnnouncementDelete = findViewById(R.id.tv_announcement_delete);
        mEtAnnouncementInput = findViewById(R.id.ed_announcement_input);
        mTvUserJoinMessage = findViewById(R.id.tv_user_join_message);
        mRec_chat_text = findViewById(R.id.rec_chat_text);
        mRec_chat_text.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLivePersonalHomePagerDialog = new LivePersonalHomePagerDialog();
        // All item animation durations are set to zero, so added or removed messages appear at
        // once during rapid updates.
        mRec_chat_text.getItemAnimator().setChangeDuration(0);
        mRec_chat_text.getItemAnimator().setAddDuration(0);
        mRec_chat_text.getItemAnimator().setRemoveDuration(0);
        mRec_chat_text.getItemAnimator().setMoveDuration(0);
        mAdapter = new MessageAdapter(mContext);
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setItemClickListener(this);
        mRec_chat_text.setAdapter(mAdapter);
        // The touch listener only tracks the mIsOnTouch flag and posts an event; it returns false,
        // so list scrolling is not blocked.
        mRec_chat_text.setOnTouchListener(this);
        // Each EditText gets its own watcher and action-listener instance, bound to that field, so
        // the length cap and send logic act on the field that fired.
        mEtChatInput.addTextChangedListener(new LiveChatTextChangedListener(mEtChatInput));
        mEtChatInput.setOnEditorActionListener(new LiveChatOnEditorActionListener(mEtChatInput));
        mEtAnnouncementInput.addTextChangedListener(new LiveChatTextChangedListener(mEtAnnouncementInput));
        mEtAnnouncementInput.setOnEditorActionListener(new LiveChatOnEditorActionListener(mEtAnnouncementInput));
        mIvChatDanmuSetting.setOnClickListener(this);
        mTvAnnouncementDelete.setOnClickListener(this);
        mTvUserJoinMessage.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_text;
    }

    @Override
    public ChatTextPresenter createPresenter() {
        return new ChatTextPresenter(this);
    }

    @Override
    public void addMessage(Message content) {
        // The message is appended first, so the scroll target below already includes it.
        mAdapter.addItem(content);
        if (!mIsOnTouch) {
            chatListScrollToBottom();
        }
    }

    public void setUserIntoBridge(UserIntoBridge userIntoBridge) {
        mBasePresenter.setUserIntoBridge(userIntoBridge);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 3: close the input panel
                EventBus.getDefault().post(new LiveRoomEvent(3, null));
                mIsOnTouch = true;
                break;
            case MotionEvent.ACTION_UP:
                mIsOnTouch = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsOnTouch = false;
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Switches to announcement mode. Focus is requested both before and after the presenter opens
     * the panel.
     */
    public void openAnnouncement() {
        mInputType = INPUT_TYPE_ANNOUNCEMENT;
        mEtAnnouncementInput.requestFocus();
        mEtAnnouncementInput.setFocusable(true);
        mLlAnnouncementInput.setVisibility(View.VISIBLE);
        mLlChatInput.setVisibility(View.GONE);
        mBasePresenter.openInputPanl(mFlChatInput);
        mEtAnnouncementInput.requestFocus();
        mEtAnnouncementInput.setFocusable(true);
    }

    public void openInputPanle() {
        mInputType = INPUT_TYPE_CHAT;
        mEtChatInput.requestFocus();
        mEtChatInput.setFocusable(true);
        mLlAnnouncementInput.setVisibility(View.GONE);
        mLlChatInput.setVisibility(View.VISIBLE);
        mIvChatDanmuSetting.setVisibility(View.VISIBLE);
        mBasePresenter.openInputPanl(mFlChatInput);
    }

    public void openAitaPanle(UserInfo userInfo) {
        mInputType = INPUT_TYPE_AITA;
        mEtChatInput.requestFocus();
        mEtChatInput.setFocusable(true);
        mLlAnnouncementInput.setVisibility(View.GONE);
        mLlChatInput.setVisibility(View.VISIBLE);
        mIvChatDanmuSetting.setVisibility(View.GONE);
        mBasePresenter.openInputPanl(mFlChatInput);
        mBasePresenter.setRemindedUser(userInfo);
        mEtChatInput.setText("@" + userInfo.getName() + "\t");
        // Puts the cursor after the prefilled mention so typing continues from there.
        mEtChatInput.setSelection(mEtChatInput.length());
    }

    /**
     * Clears only the announcement field; the chat field is cleared by the send listener before it
     * calls this.
     */
    public void hideInputPanle() {
        mEtAnnouncementInput.getText().clear();
        KeyboardUtils.hideSoftInput(mRootView);
    }

    public void showChatRecyclerView() {
        mRec_chat_text.setVisibility(View.VISIBLE);
    }

    public void hideChatRecyclerView() {
        mRec_chat_text.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_chat_danmu_setting) {
            mIsDanmuOpen = !mIsDanmuOpen;
            if (mIsDanmuOpen) {
                mIvChatDanmuSetting.setSelected(true);
                // The hint shows the per-message cost taken from the shared
                // LiveConstantsKt.mLiveBean.
                mEtChatInput.setHint("已开启弹幕评论，" + LiveConstantsKt.mLiveBean.getLiveVideoBarrageCost() + "米粒/条");
            } else {
                mIvChatDanmuSetting.setSelected(false);
                mEtChatInput.setHint("说点什么");
            }
        } else if (id == R.id.tv_announcement_delete) {
            mBasePresenter.deleteAnnouncementMessage();
        } else if (id == R.id.tv_user_join_message) {
            showPersonalHomePagerDialog(mJoinUserInfo);
        }
    }

    private void chatListScrollToBottom() {
        // Guards the empty list: with 5 messages it scrolls to position 4; with 0 it does nothing.
        if (mAdapter != null && mRec_chat_text != null && mAdapter.getData().size() > 0) {
            mRec_chat_text.scrollToPosition(mAdapter.getData().size() - 1);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Long-pressing to start an @-mention works only for logged-in users.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        Message message = mAdapter.getItem(position);
        MessageContent messageContent = message.getContent();
        // Messages whose sender id equals the literal "系统消息" cannot be mentioned.
        if (messageContent.getUserInfo() != null && !"系统消息".equals(message.getContent().getUserInfo().getUserId())) {
            openAitaPanle(messageContent.getUserInfo());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Message message = mAdapter.getItem(position);
        // Same sender checks as the long press, plus a null-content guard before reading the user.
        if (message.getContent() != null && message.getContent().getUserInfo() != null && !"系统消息".equals(message.getContent().getUserInfo().getUserId())) {
            UserInfo userInfo = message.getContent().getUserInfo();
            showPersonalHomePagerDialog(userInfo);
        }
    }

    /**
     * 显示个人主页Dialog
     *
     * @param userInfo 用户信息
     */
    public void showPersonalHomePagerDialog(UserInfo userInfo) {
        // The user id is reversed before it is passed on, e.g. "12345" becomes "54321", under the
        // "userid" key.
        String userid = new StringBuffer(userInfo.getUserId()).reverse().toString();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        // One dialog instance is reused, and its arguments are replaced on each call.
        mLivePersonalHomePagerDialog.setArguments(bundle);
        mLivePersonalHomePagerDialog.show(getChildFragmentManager(), "LivePersonalHomePagerDialog");
    }

    /**
     * Handles the keyboard send action for both input fields. It chooses among mention,
     * announcement, danmaku and plain chat, then clears the input and hides the keyboard.
     */
    private class LiveChatOnEditorActionListener implements TextView.OnEditorActionListener {
        private EditText mEditText;

        public LiveChatOnEditorActionListener(EditText editText) {
            mEditText = editText;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String chat = mEditText.getText().toString();
                // A mention is sent only when all three hold: the danmu icon is GONE (set only in
                // @-mode), the text still has an "@", and the presenter still holds a mentioned
                // user.
                if (mIvChatDanmuSetting.getVisibility() == View.GONE && chat.contains("@") && mBasePresenter.getRemindedUser() != null) {
                    mBasePresenter.sendRemindedMessage(chat);
                    LogUtils.e("@聊天消息 ==  " + chat);
                } else {
                    // When a reminder cannot be sent, INPUT_TYPE_AITA text goes out as a plain
                    // chat message.
                    if (mInputType == INPUT_TYPE_ANNOUNCEMENT) {
                        mBasePresenter.sendAnnouncementMessage(chat);
                    } else if (mInputType == INPUT_TYPE_CHAT || mInputType == INPUT_TYPE_AITA) {
                        // Danmaku needs both the toggle and plain chat mode; @-mode text falls
                        // through to sendMessage even while danmu is on.
                        if (mIsDanmuOpen && mInputType == INPUT_TYPE_CHAT) {
                            mBasePresenter.sendDanmuMessage(chat);
                        } else {
                            mBasePresenter.sendMessage(chat);
                        }
                    }

                }
                // The chat field is cleared whichever field sent; hideInputPanle then clears the
                // announcement field.
                mEtChatInput.getText().clear();
                hideInputPanle();
            }
            // Returning false leaves the action unconsumed.
            return false;
        }
    }

    /**
     * Caps a field at num characters and keeps the mention target in step with the text.
     */
    private class LiveChatTextChangedListener implements TextWatcher {
        private EditText mEditText;

        public LiveChatTextChangedListener(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        private int num = 50;//限制输入的字数限制

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = mEditText.getText();
            int len = editable.length();
            // Example: pasting to 60 characters cuts the text to its first 50, and the old cursor
            // end of 60 is clamped to 50. setText runs this method again, but at length 50 it
            // skips the branch, so the recursion stops after one step.
            if (len > num) {
                showWarningToast("超出字数限制");
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                //截取新字符串
                String newStr = str.substring(0, num);
                mEditText.setText(newStr);
                editable = mEditText.getText();
                //新字符串的长度
                int newLen = editable.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = editable
                            .length();
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);

            }

            // Reads the text again after any truncation. If it no longer mentions the stored user,
            // that user is cleared, so the next send goes out as ordinary chat.
            String message = mEditText.getText().toString();
            LogUtils.e(mBasePresenter.getRemindedUser());
            if (!RemindedMsgView.isReminded(mBasePresenter.getRemindedUser(), message)) {
                LogUtils.e("!RemindedMsgView.isReminded(mBasePresenter.getRemindedUser(), text)) {");
                mBasePresenter.setRemindedUser(null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onStartPush() {
    }

    @Override
    public void addAnnouncementMessage(String content) {
        // Empty or null content clears and hides the banner instead of showing an empty bar.
        if (!TextUtils.isEmpty(content)) {
            mTvAnnouncement.setVisibility(View.VISIBLE);
            mTvAnnouncement.setText(content);
        } else {
            mTvAnnouncement.setText("");
            mTvAnnouncement.setVisibility(View.GONE);
        }
    }

    @Override
    public void addDanmuMessage(String userName, String content) {
        // The danmaku view is made visible on the first incoming item, in case the layout starts
        // it hidden.
        mDanmakuView.setVisibility(View.VISIBLE);
        mDanmakuUtils.addDanmaku(mContext, userName, content);
    }

    @Override
    public void addUserJoinMessage(UserInfo userInfo, String message) {
        // 加入房间消息
        mJoinUserInfo = userInfo;
        // Raises the chat list by 21dp so the join notice below it does not overlap. The cast
        // requires the list's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRec_chat_text.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dip2px(mContext, 21);
        mRec_chat_text.setLayoutParams(layoutParams);
        mTvUserJoinMessage.setVisibility(View.VISIBLE);
        // The name is HTML-encoded before it goes into the markup, so tags in a user name show as
        // text. String.valueOf turns a null name into "null" rather than throwing.
        mTvUserJoinMessage.setText(Html.fromHtml("<font color=\"" + ColorRandomUtils.getStringRandomColor() + "\">" + TextUtils.htmlEncode(String.valueOf(userInfo.getName())) + "</font> <font color=\"#FFFFFF\">来了</font>"));
        shakeUserJoinMessage();
    }

    private void shakeUserJoinMessage() {
        // Moves the notice up 5 pixels and back to 0 with the default duration, as a small nudge
        // each time a user joins.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                mTvUserJoinMessage,
                "translationY",
                0.0f,
                -5.0f,
                0.0f);
        animator.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is resumed only when it is prepared and paused, which avoids calling resume on
        // a view that never started.
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing is skipped if the view was never prepared.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here, using the Activity captured in initView.
        KeyboardUtils.unregisterSoftInputChangedListener(mActivity);
        if (mDanmakuView != null) {
            mDanmakuView.release();
            // Nulling the view after release makes the null guards in onResume and onPause skip
            // it.
            mDanmakuView = null;
        }
    }

}
