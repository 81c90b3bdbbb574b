/*
 * Runs a live room's chat: it joins the IM chat room, takes every incoming room message through an
 * EventBus subscriber, and routes each one by content type to the chat list, to toasts, to the
 * user-arrival bridge, or on to further EventBus events for gifts and live end. Outgoing traffic
 * comes from view calls or from local "send_message" broadcasts. It goes either straight through
 * MessageManager (text, reminders, join notices) or through LiveApi HTTP calls (announcements,
 * danmu, kick reports). The shared mLiveBean supplies room, live and user-type data, and it is
 * rewritten when this user's role changes. onCreate registers for messages and broadcasts, and
 * onDestroy undoes both and leaves the chat room.
 */
package com.pridelio.mall.livePlugin.message.presenter;

import static com.pridelio.mall.livePlugin.LiveConstantsKt.mLiveBean;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.pridelio.base.BasePluginApp;
import com.pridelio.base.BasePresenter;
import com.pridelio.http.HttpApi;
import com.pridelio.http.callback.ApiCallback;
import com.pridelio.mall.http.bean.UserBean;
import com.pridelio.mall.livePlugin.gift.LiveRoomEvent;
import com.pridelio.mall.livePlugin.gift.model.Gift;
import com.pridelio.mall.livePlugin.im.MessageManager;
import com.pridelio.mall.livePlugin.im.message.MessageEvent;
import com.pridelio.mall.livePlugin.message.IView.ChatTextView;
import com.pridelio.mall.livePlugin.message.LiveEndEvent;
import com.pridelio.mall.livePlugin.message.model.BanMessageBean;
import com.pridelio.mall.livePlugin.message.model.KickMessageBean;
import com.pridelio.mall.livePlugin.message.model.LiveUserUpdateMessageBean;
import com.pridelio.mall.livePlugin.message.model.RobotUserInfo;
import com.pridelio.mall.livePlugin.message.model.RobotUserJoinMessageBean;
import com.pridelio.mall.livePlugin.message.view.UserIntoBridge;
import com.pridelio.mall.livehttp.LiveApi;
import com.pridelio.mall.livehttp.model.LiveGiftBean;
import com.pridelio.mall.livehttp.model.LiveUser;
import com.pridelio.mall.livehttp.model.SendMessageRequest;
import com.pridelio.mall.user.UserManager;
import com.pridelio.utils.KeyboardUtils;
import com.pridelio.utils.LogUtils;
import com.evvolor.musen.radiolive.im.message.MsgModel.AnnouncementMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.BanMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.CommonMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.DanmuMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.GiftMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.KickMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.LiveEndMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.LiveForbiddenMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.LiveUserUpdateMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.LiveWarningMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.ManageMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.MyGiftMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.PayMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.PeopleNumMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.RemindedMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.RemoveBanMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.RobotUserJoinMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.StartPushMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.ThumbUpMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.UserJoinMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.VirtualTxtMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatTextPresenter extends BasePresenter<ChatTextView> {
    /**
     * Optional receiver for online-count updates and user-arrival events. Until setUserIntoBridge
     * is called, PeopleNumMessage, InformationNotificationMessage and robot-join arrivals are not
     * passed on to it.
     */
    private UserIntoBridge mUserIntoBridge;

    /**
     * The user picked for an @-reminder. It is written by setRemindedUser and read by
     * sendRemindedMessage, which dereferences it, so it must be set before a reminder is sent.
     */
    private UserInfo longClickUserInfo;

    public ChatTextPresenter(ChatTextView view) {
        super(view);
    }


    /**
     * Joins the IM chat room through MessageManager. On success it announces this user to the
     * room, except when the user type is 2. On any failure the screen is closed with a toast.
     */
    public void intoRoom(String roomId) {
        addApiCallback(MessageManager.getInstance().joinChatRoom(roomId), new ApiCallback<String>() {
            @Override
            public void onSuccess(String model) {
                if(mLiveBean.getUserType() != 2){
                    // The empty notification carries no text, so on receiving clients it fails the
                    // non-empty check in onEvent's InformationNotificationMessage branch and is
                    // not listed. It only reaches the bridge's onUserInto as an arrival signal.
                    InformationNotificationMessage content = InformationNotificationMessage.obtain("");
                    sendMessage(content);
                    // Sent after the notification; receivers show it as a "来了" join line only when
                    // videoType is 0.
                    UserJoinMessage userJoinMessage = UserJoinMessage.obtain("来了");
                    sendMessage(userJoinMessage);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == 4003 || code != MessageManager.IM_KICKED_FROM_CHATROOM) {
                    view.finish();
                    view.showErrorToast("进入聊天室失败，请检查网络环境后重新进入！");
                } else {
                    view.showErrorToast("您已被踢出聊天室！");
                    view.finish();
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Main thread mode lets every branch below touch the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Failed events stop here. Debug builds show the raw info text. Release builds show only
        // the ban toast for code 23408 and stay silent for every other code.
        if (!event.isSuccess()) {
            if (BasePluginApp.IS_DEBUG) {
                view.showErrorToast(event.getInfo());
            } else {
                if (event.getCode() == 23408) {
                    view.showErrorToast("您已被管理员禁言！");
                }
            }
            return;
        }

        Message message = event.getMessage();
        // Content is matched by concrete type in the chain below, so a subtype must be tested
        // before any supertype it extends. Types that match no branch are dropped.
        MessageContent content = message.getContent();

        if (content == null) {
            return;
        }

        LogUtils.d(content.getClass().getSimpleName());
        if (content instanceof StartPushMessage) {
            view.onStartPush();
        } else if (content instanceof KickMessage) {
            // The kick notice is always listed. The JSON extra then decides whether this client is
            // the kicked user, which triggers the server report and exit, or the user who did the
            // kick, who gets a confirmation toast.
            view.addMessage(message);
            KickMessage kickMessage = (KickMessage) content;
            KickMessageBean kickMessageBean = (KickMessageBean) JSON.parseObject(kickMessage.getExtra(), KickMessageBean.class);
            String currentUserId = MessageManager.getInstance().getCurrentUser().getUserId();
            String kickedUserId = kickMessageBean.getKickUserId();
            String kickedUserName = kickMessageBean.getKickUserName();
            String fromUid = kickMessageBean.getFromUid();
            if (kickMessageBean != null) {
                if (currentUserId.equals(kickedUserId)) {
                    kickingUser(kickMessageBean);
                }
                if (currentUserId.equals(fromUid)) {
                    view.showRightToast(kickedUserName == null ? "" : "用户" + kickedUserName + "被踢出房间");
                }
            }


        } else if (content instanceof BanMessage) {
            BanMessage banMessage = (BanMessage) content;
            // Every member lists the ban message, but only the banned user, matched by IM user id,
            // also gets a toast. The RemoveBanMessage branch below mirrors this with the same bean
            // type.
            BanMessageBean banMessageBean = (BanMessageBean) JSON.parseObject(banMessage.getExtra(), BanMessageBean.class);
            if (banMessage != null) {
                if (banMessageBean.getBanUserId().equals(MessageManager.getInstance().getCurrentUser().getUserId())) {
                    view.showErrorToast("您已被禁言");
                }
            }
            view.addMessage(message);
        } else if (content instanceof RemoveBanMessage) {
            RemoveBanMessage removeBanMessage = (RemoveBanMessage) content;
            BanMessageBean banMessageBean = (BanMessageBean) JSON.parseObject(removeBanMessage.getExtra(), BanMessageBean.class);
            if (removeBanMessage != null) {
                if (banMessageBean.getBanUserId().equals(MessageManager.getInstance().getCurrentUser().getUserId())) {
                    view.showErrorToast("您已被取消禁言");
                }
            }
            view.addMessage(message);
        } else if (content instanceof LiveForbiddenMessage) {
            LiveForbiddenMessage liveForbiddenMessage = (LiveForbiddenMessage) content;
            // Every client posts a live_forbidden LiveEndEvent carrying the server's text, but
            // only user type 2 also sees the toast.
            if (mLiveBean.getUserType() == 2) {
                view.showErrorToast("您已被禁播");
            }
            LiveEndEvent liveEndEvent = new LiveEndEvent("live_forbidden");
            liveEndEvent.setMessage(liveForbiddenMessage.getMessage());
            EventBus.getDefault().post(liveEndEvent);
        } else if (content instanceof LiveWarningMessage) {
            if (mLiveBean.getUserType() == 2) {
                LiveWarningMessage liveWarningMessage = (LiveWarningMessage) content;
                view.showWarningToast("警告：" + liveWarningMessage.getMessage());
            }

        } else if (content instanceof ManageMessage) {
            view.addMessage(message);
        } else if (content instanceof LiveEndMessage) {
            // Unlike the forbidden case, this LiveEndEvent carries no message text.
            EventBus.getDefault().post(new LiveEndEvent("live_end_msg"));
        } else if (content instanceof RemindedMessage) {
            view.addMessage(message);
        } else if (content instanceof PayMessage) {
            view.addMessage(message);
        } else if (content instanceof TextMessage) {
            view.addMessage(message);
        } else if (content instanceof VirtualTxtMessage) {
            view.addMessage(message);
        } else if (content instanceof PeopleNumMessage) {
            if (mUserIntoBridge != null) {
                mUserIntoBridge.onLoadUserNum(((PeopleNumMessage) content).getPeopleNum());
            }
        } else if (content instanceof InformationNotificationMessage) {
            // A notification counts as a user arrival only when it has user info whose name is not
            // "游客" and whose user id is not "系统消息". It is listed in the chat only when it comes
            // from the "系统消息" id and has non-empty text. So one message can do either, neither, or
            // (for a non-guest) only the bridge call.
            UserInfo mUserInfo = content.getUserInfo();
            if (mUserIntoBridge != null && mUserInfo != null
                    && !"游客".equals(mUserInfo.getName())
                    && !"系统消息".equals(mUserInfo.getUserId())) {
                mUserIntoBridge.onUserInto(content.getUserInfo());
            }

            InformationNotificationMessage infoMsg = (InformationNotificationMessage) content;
            if (mUserInfo != null && "系统消息".equals(mUserInfo.getUserId())
                    && !TextUtils.isEmpty(infoMsg.getMessage())) {
                view.addMessage(message);
            }
        } else if (content instanceof UserJoinMessage) {
            UserInfo mUserInfo = content.getUserInfo();
            UserJoinMessage userJoinMessage = (UserJoinMessage) content;
            // Join lines are shown only when videoType is 0; otherwise the join is ignored here.
            if (mLiveBean.getVideoType() == 0) {
                view.addUserJoinMessage(mUserInfo, userJoinMessage.getMessage());
            }
        } else if (content instanceof ThumbUpMessage) {
            view.addMessage(message);
        } else if (content instanceof AnnouncementMessage) {
            AnnouncementMessage am = (AnnouncementMessage) content;
            // An empty announcement is passed to the view as "", while a non-empty one gets the
            // "直播公告：" prefix.
            view.addAnnouncementMessage(TextUtils.isEmpty(am.getMessage()) ? "" : "直播公告：" + am.getMessage());
        } else if (content instanceof DanmuMessage) {
            DanmuMessage danmuMessage = (DanmuMessage) content;
            // Danmu without sender info is dropped, because the sender's name is required for
            // display.
            if (danmuMessage.getUserInfo() != null) {
                view.addDanmuMessage(danmuMessage.getUserInfo().getName(), danmuMessage.getMessage());
            }
        } else if (content instanceof LiveUserUpdateMessage) {
            LiveUserUpdateMessage liveUserUpdateMessage = (LiveUserUpdateMessage) content;
            LiveUserUpdateMessageBean liveUserUpdateMessageBean =
                    (LiveUserUpdateMessageBean) JSON.parseObject(liveUserUpdateMessage.getExtra(), LiveUserUpdateMessageBean.class);
            // The role change applies only when toUid equals this client's IM user id. For
            // example, type 1 sets mLiveBean's user type to 1, and any other type, such as 0 or 2,
            // sets it to 0. This changes how later reminders are sent.
            String toUid = liveUserUpdateMessageBean.getToUid();
            int type = liveUserUpdateMessageBean.getType();
            String userId = MessageManager.getInstance().getCurrentUser().getUserId();
            if (userId.equals(toUid)) {
                if (type == 1) {
                    view.showRightToast("您已被设置为场控!");
                    mLiveBean.setUserType(1);
                } else {
                    view.showRightToast("您已被撤销场控!");
                    mLiveBean.setUserType(0);
                }
            }
        } else if (content instanceof RobotUserJoinMessage) {
            RobotUserJoinMessage robotUserJoinMessage = (RobotUserJoinMessage) content;
            RobotUserJoinMessageBean robotUserJoinMessageBean =
                    (RobotUserJoinMessageBean) JSON.parseObject(robotUserJoinMessage.getExtra(), RobotUserJoinMessageBean.class);

            final List<RobotUserInfo> userList = robotUserJoinMessageBean.getUserList();
            String totalUsers = robotUserJoinMessageBean.getTotalUsers();
            // The total count is pushed to the bridge before the list is checked, so an empty
            // robot list still updates the online number.
            mUserIntoBridge.onLoadUserNum(totalUsers);
            if (userList.size() <= 0) return;
            // Show the robot users joining one by one at a random 1-3 second interval
            addSubscription(Observable.interval((long) (Math.random() * 3 + 1), TimeUnit.SECONDS)
                    .take(userList.size())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long count) throws Exception {
                            if (count >= userList.size()) return;
                            RobotUserInfo robotUserInfo = userList.get(count.intValue());
                            if (robotUserInfo == null) return;
                            if (mUserIntoBridge == null) return;
                            // Each robot becomes a Rong UserInfo so the bridge and the view treat
                            // it like a real arrival; the portrait string is parsed as a Uri.
                            UserInfo userInfo = new UserInfo(robotUserInfo.getId(), robotUserInfo.getName(), Uri.parse(robotUserInfo.getPortrait()));
                            mUserIntoBridge.onUserInto(userInfo);
                            if (mLiveBean.getVideoType() == 0) {
                                view.addUserJoinMessage(userInfo, "来了");
                            }

                        }
                    }));
        } else if (content instanceof GiftMessage) {
            GiftMessage giftMessage = (GiftMessage) content;
            // Gift messages whose text is "发送弹幕" are kept out of the chat list but still produce
            // the gift animation event below.
            if (!"发送弹幕".equals(giftMessage.getMessage())) {
                view.addMessage(message);
            }
            // The Gift is built from the JSON extra plus the sender's IM user info and posted as
            // LiveRoomEvent type 4. Both the extra and the user info must be present, or the
            // dereferences fail.
            LiveGiftBean liveGiftBean = (LiveGiftBean) JSON.parseObject(giftMessage.getExtra(), LiveGiftBean.class);
            UserInfo userInfo = giftMessage.getUserInfo();
            Gift gift = new Gift();
            gift.setDoublehit(liveGiftBean.getDoubleHit());
            gift.setName(liveGiftBean.getName());
            gift.setIco(liveGiftBean.getImg());
            gift.setImg(liveGiftBean.getImg());
            gift.setHorizontalScreenUrl(liveGiftBean.getHorizontalScreenUrl());
            gift.setVerticalScreenUrl(liveGiftBean.getVerticalScreenUrl());
            gift.setCount(liveGiftBean.getCount());
            gift.setTeachername(liveGiftBean.getUserNickname());
            gift.setType(liveGiftBean.getType());
            gift.setGiftNum(liveGiftBean.getGiftNum());
            gift.setSex(liveGiftBean.getSex());
            gift.setUserId(userInfo.getUserId());
            gift.setUserName(userInfo.getName());
            gift.setPortraitUri(userInfo.getPortraitUri());
            EventBus.getDefault().post(new LiveRoomEvent(4, gift));
        } else if (content instanceof MyGiftMessage) {
            MyGiftMessage myGiftMessage = (MyGiftMessage) content;
            // The same mapping as the GiftMessage branch, but with the gift id and sequence flag
            // instead of double-hit, name and screen URLs, posted as LiveRoomEvent type 5.
            LiveGiftBean liveGiftBean = (LiveGiftBean) JSON.parseObject(myGiftMessage.getExtra(), LiveGiftBean.class);
            UserInfo userInfo = myGiftMessage.getUserInfo();
            Gift gift = new Gift();
            gift.setIco(liveGiftBean.getImg());
            gift.setImg(liveGiftBean.getImg());
            gift.setCount(liveGiftBean.getCount());
            gift.setGiftId(liveGiftBean.getId());
            gift.setTeachername(liveGiftBean.getUserNickname());
            gift.setSex(liveGiftBean.getSex());
            gift.setUserId(userInfo.getUserId());
            gift.setUserName(userInfo.getName());
            gift.setPortraitUri(userInfo.getPortraitUri());
            gift.setSequence(liveGiftBean.isSequence());
            EventBus.getDefault().post(new LiveRoomEvent(5, gift));
        } else if (content instanceof CommonMessage) {
            CommonMessage commonMessage = (CommonMessage) content;
            String messageModelName = commonMessage.getServiceType();
            String messageModelData = commonMessage.getServiceContent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering with MessageManager and with the local broadcast receiver here is paired
        // with the unregistration in onDestroy. Skipping either side leaves this presenter
        // receiving messages after the screen is gone.
        super.onCreate(savedInstanceState);
        MessageManager.getInstance().register(this);
        IntentFilter filter = new IntentFilter("send_message");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(textMessageReceiver, filter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver and the MessageManager registration are removed before quitting, so no
        // message from the closing room reaches the view. If quitting fails, the IM session is
        // logged out instead.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(textMessageReceiver);
        MessageManager.getInstance().unregister(this);
        MessageManager.getInstance().quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                MessageManager.getInstance().logout();
            }
        });

    }

    /**
     * Sends any prepared content as-is, with no empty check; intoRoom uses it for the join
     * notices.
     */
    public void sendMessage(MessageContent content) {
        MessageManager.getInstance().sendMessage(content);
    }

    /**
     * Rejects null or empty text with a toast; anything else goes out as a plain Rong TextMessage.
     */
    public void sendMessage(String chat) {
        if (TextUtils.isEmpty(chat)) {
            view.showErrorToast("发送内容不能为空！");
            return;
        }

        TextMessage textMessage = TextMessage.obtain(chat);

        MessageManager.getInstance().sendMessage(textMessage);
    }


    public void setUserIntoBridge(UserIntoBridge userIntoBridge) {
        mUserIntoBridge = userIntoBridge;
    }

    /**
     * Listens for "send_message" broadcasts. The "message_type_key" extra picks the route:
     * "text_message" goes to the IM text path, "dan_mu_message" goes to the HTTP danmu path, and
     * any other value is ignored.
     */
    private BroadcastReceiver textMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("text_message".equals(intent.getStringExtra("message_type_key"))) {
                sendMessage(intent.getStringExtra("message_content_key"));
            } else if ("dan_mu_message".equals(intent.getStringExtra("message_type_key"))) {
                sendDanmuMessage2(intent.getStringExtra("message_content_key"));
            }
        }
    };

    public void setRemindedUser(UserInfo at) {
        LogUtils.e(at);
        longClickUserInfo = at;
    }

    public UserInfo getRemindedUser() {
        return longClickUserInfo;
    }


    public void sendRemindedMessage(String chat) {
        if (TextUtils.isEmpty(chat)) return;
        if (!UserManager.getInstance().isLogin()) return;
        String msg = chat.substring(1, chat.length()).replace(longClickUserInfo.getName(), "");
        LogUtils.e(msg);
        LogUtils.e(msg);
        MessageContent content;
        if (mLiveBean.getUserType() == 1) {
            content = ManageMessage.obtain("@" + longClickUserInfo.getName() + "\t" + msg, null);
        } else {
            content = RemindedMessage.obtain(longClickUserInfo.getName(), msg, null);
        }

        MessageManager.getInstance().sendMessage(content);
    }


    /**
     * Empty text is refused locally. Otherwise the announcement is posted for the current live id.
     * Only success gives feedback, as a toast; a failure is silent.
     */
    public void sendAnnouncementMessage(String chat) {
        if (TextUtils.isEmpty(chat)) {
            view.showErrorToast("发送内容不能为空！");
            return;
        }

        addApiCallback(HttpApi.get(LiveApi.class).sendAnnouncement(mLiveBean.getLiveId(), chat),
                new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                        view.showRightToast("已发送直播间公告");
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });


    }


    /**
     * Removes the current live's announcement on the server; only success is reported.
     */
    public void deleteAnnouncementMessage() {
        addApiCallback(HttpApi.get(LiveApi.class).deleteAnnouncement(mLiveBean.getLiveId()),
                new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                        view.showRightToast("已删除直播公告");
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });


    }

    /**
     * This is the path used by danmu broadcasts. It posts a SendMessageRequest with the live id,
     * the text, the logged-in user's nickname and the "app:DanmuMsg" type. Failures show the
     * server's message.
     */
    public void sendDanmuMessage2(String chat) {
        if (TextUtils.isEmpty(chat)) {
            view.showErrorToast("发送内容不能为空！");
            return;
        }

        addApiCallback(HttpApi.get(LiveApi.class).sendDanmuFreeMessage(new SendMessageRequest(mLiveBean.getLiveId(), chat
                , new LiveUser(UserManager.getInstance().get().getNickName()), "app:DanmuMsg")),
                new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.showErrorToast(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });


    }

    /**
     * Sends only the live id and text to a separate LiveApi endpoint; failures show the server's
     * message.
     */
    public void sendDanmuMessage(String chat) {
        if (TextUtils.isEmpty(chat)) {
            view.showErrorToast("发送内容不能为空！");
            return;
        }


        addApiCallback(HttpApi.get(LiveApi.class).sendDanmuMessage(mLiveBean.getLiveId(), chat),
                new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String model) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.showErrorToast(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    /**
     * Toggles the soft keyboard and moves the input frame with it. A nonzero height shows the
     * frame with its bottom margin set to the keyboard height. A height of 0 hides the frame and
     * removes the listener, so each call covers one open and close. The context must be an
     * Activity and the frame's parent a RelativeLayout, or the casts fail.
     */
    public void openInputPanl(final FrameLayout fl_chat_input) {
        KeyboardUtils.toggleSoftInput();
        KeyboardUtils.registerSoftInputChangedListener((Activity) getContext(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height == 0) {
                    fl_chat_input.setVisibility(View.GONE);
                    KeyboardUtils.unregisterSoftInputChangedListener((Activity) getContext());
                } else {
                    fl_chat_input.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fl_chat_input.getLayoutParams();
                    layoutParams.bottomMargin = height;
                    fl_chat_input.setLayoutParams(layoutParams);
                }
            }
        });
    }


    /**
     * Runs only on the kicked client. It reports the kicker's id, account and name, this user's
     * own account id (not the IM id), the room and the live id. Only after the server accepts does
     * it toast and close the screen; on failure the user stays and sees the server's message.
     */
    private void kickingUser(KickMessageBean kickMessageBean) {
        UserBean user = UserManager.getInstance().get();
        String fromUid = kickMessageBean.getFromUid();
        String fromAccount = kickMessageBean.getFromAccount();
        String fromUserName = kickMessageBean.getFromUserName();
        String toUid = user.getId();
        // the kicker's id is passed to the server reversed
        addApiCallback(HttpApi.get(LiveApi.class).kickUser(new StringBuilder(fromUid).reverse().toString(),
                fromAccount, fromUserName, toUid, mLiveBean.getRoomId(), mLiveBean.getLiveId()), new ApiCallback<String>() {
            @Override
            public void onSuccess(String model) {
                view.showErrorToast("您已被踢出房间");
                view.finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showErrorToast(msg);
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
