/*
 * Wraps the RongIM client for a live-room chat: it initialises the SDK, registers the room's own
 * message types, fetches an IM token from the app's HTTP API and connects, then joins, sends to
 * and leaves one current chat room. Incoming messages and local echoes become MessageEvent objects
 * posted on the default EventBus, where UI code subscribes through register and unregister. State
 * lives in one lazily created instance. mCurrentRoomId is set by joinChatRoom and read by every
 * send and by quitChatRoom. currentUser is set from UserManager through onChange. init must run
 * first, since the send methods throw while currentUser is null and token requests use mContext.
 */
package com.pridelio.mall.livePlugin.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.pridelio.base.TokenReceiver;
import com.pridelio.base.toast.ToastManager;
import com.pridelio.http.ApiConfig;
import com.pridelio.http.HttpApi;
import com.pridelio.http.callback.ApiCallback;
import com.pridelio.http.callback.SubscriberCallBack;
import com.pridelio.http.exception.ApiException;
import com.pridelio.mall.http.bean.BaseResponse;
import com.pridelio.mall.http.bean.UserBean;
import com.pridelio.mall.livePlugin.LiveConstantsKt;
import com.pridelio.mall.livePlugin.im.message.MessageEvent;
import com.pridelio.mall.livePlugin.im.message.view.BaseMsgView;
import com.pridelio.mall.livehttp.LiveApi;
import com.pridelio.mall.livehttp.model.LiveGiftBean;
import com.pridelio.mall.user.UserManager;
import com.pridelio.mall.user.UserObserver;
import com.pridelio.utils.CommonUtils;
import com.pridelio.utils.LogUtils;
import com.pridelio.utils.Utils;
import com.evvolor.musen.radiolive.im.message.MsgModel.*;
import com.evvolor.musen.radiolive.im.message.MsgModel.MyGiftMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.ThumbUpMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.statistics.Statistics;
import io.rong.message.InformationNotificationMessage;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as a user observer, so login changes can trigger a token fetch, and as a connection status
 * listener, so status changes can force a logout or a new token. init performs both registrations.
 */
public class MessageManager implements UserObserver, RongIMClient.ConnectionStatusListener{
    private static final Logger log = LoggerFactory.getLogger(MessageManager.class);

    /**
     * MESSAGE_ARRIVED and MESSAGE_SENT travel in the same MessageEvent slot as raw SDK error
     * values, since sendMessage failures post errorCode.getValue() there. Subscribers tell the
     * cases apart by value.
     */
    public static final int MESSAGE_ARRIVED = 100000;
    public static final int MESSAGE_SENT = 400000;
    public static final int MESSAGE_SENT_FAIL = -1;
    public static final int IM_TOKEN_ERROR = 4003;
    /**
     * Reuses the SDK's own error value, so it compares directly with the codes carried in events.
     */
    public static final int IM_KICKED_FROM_CHATROOM = RongIMClient.ErrorCode.KICKED_FROM_CHATROOM.getValue();
    public static final String RONGIM_MESSAGE_ACTION= "rongim_message_action";

    /**
     * Null until the first joinChatRoom call. It is set when joinChatRoom is called but read when
     * that Observable is subscribed, and read again by every send. Calling joinChatRoom a second
     * time before subscribing to the first result therefore sends that first join to the newer
     * room.
     */
    private String mCurrentRoomId;

    public static String getCurrentRoomId() {
        return getInstance().mCurrentRoomId;
    }

    private MessageManager(){

    }

    public static void getChatRoomInfo(String chatRoomId, RongIMClient.ResultCallback<ChatRoomInfo> resultCallback){
        getInstance().chatRoomInfo(chatRoomId,resultCallback);
    }

    private void chatRoomInfo(String chatRoomId, RongIMClient.ResultCallback<ChatRoomInfo> resultCallback){
        // Requests at most 20 members in descending member order and hands the result straight to
        // the caller's callback.
        RongIMClient.getInstance().getChatRoomInfo(chatRoomId,20, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC,resultCallback);
    }
    /**
     * Single path for chat-room events. The int is MESSAGE_ARRIVED, MESSAGE_SENT or an SDK error
     * value, and objects registered through register() receive the event on the EventBus.
     */
    private void handleRoomEvent(int messageArrived, Message content){
        EventBus.getDefault().post( new MessageEvent(content,MessageEvent.TYPE.CHATROM,messageArrived));
    }
    private void handlePrivateEvent(int messageArrived, Message content){
        EventBus.getDefault().post( new MessageEvent(content,MessageEvent.TYPE.PRIVATE,messageArrived));
    }

    private RongIMClient.OnReceiveMessageListener onReceiveMessageListener =
            new RongIMClient.OnReceiveMessageListener(){
                /**
                 * 收到消息的处理。
                 *
                 * @param message 收到的消息实体。
                 * @param left    剩余未拉取消息数目。
                 * @return 收到消息是否处理完成，true 表示自己处理铃声和后台通知，false 走融云默认处理方式。
                 */
                @Override
                public boolean onReceived(Message message, int left) {
                    // Only private and chat-room conversations are forwarded. Other conversation
                    // types fall through and are posted nowhere.
                    switch (message.getConversationType()){
                        case PRIVATE:
                            handlePrivateEvent(MESSAGE_ARRIVED, message);
                            break;
                        case CHATROOM:
                            handleRoomEvent(MESSAGE_ARRIVED,message);
                            break;
                    }

                    return false;
                }
            };


    private static class MessageManagerHolder {
        private static final MessageManager instance = new MessageManager();
    }
    //当getInstance方法第一次被调用的时候，它第一次读取MessageManagerHolder.instance，导致MessageManagerHolder类得到初始化；而这个类在装载并被初始化的时候，会初始化它的静态域，从而创建MessageManager的实例，由于是 静态的域，因此只会在虚拟机装载类的时候初始化一次，并由虚拟机来保证它的线程安全性。
    public static MessageManager getInstance() {
        return MessageManagerHolder.instance;
    }

    /**
     * getViewMap returns this map by reference, so anything callers put into it is shared through
     * the singleton.
     */
    private Map<Integer, Class<? extends BaseMsgView>> viewMap = new HashMap<>();
    /**
     * Holds the UserInfo built by getUserInfo the last time onChange or onDelete ran. It is null
     * before init, and sendMessage, sendGift and thumbUp throw while it is null.
     */
    private UserInfo currentUser;
    private Context mContext;
    public UserInfo getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(UserInfo currentUser) {
        this.currentUser = currentUser;
    }


    public void init(Context context, String appKey) {
        // Stored before the onChange call below, because getToken passes mContext to
        // SubscriberCallBack and to the failure toast.
        mContext = context;
        RongIMClient.init(Utils.getApp(), appKey);
        Statistics.sharedInstance().setLoggingEnabled(false);
        getInstance().initMessageManager(context,appKey);
        UserManager.getInstance().register(this);
        // Called at once so a user already logged in at startup gets a token and a connection
        // without waiting for a change notification. On the first init currentUser is still null,
        // so this path fetches a token.
        onChange(UserManager.getInstance().get());
        RongIMClient.setOnReceiveMessageListener(onReceiveMessageListener);
        RongIMClient.setConnectionStatusListener(this);
    }
    @Override
    public void onDelete() {
        // Unlike onChange, rebuilds the identity and fetches a new token without comparing user
        // ids.
        UserInfo userInfo = getUserInfo();
        setCurrentUser(userInfo);
        getToken();
    }

    @Override
    public void onChange(UserBean user) {
        // The user argument is not read; the identity comes from getUserInfo. Users are compared
        // by id only, so a nickname change keeps the current connection and is just stored below.
        UserInfo userInfo = getUserInfo();

        if(currentUser==null){
            getToken();
        }else {
            if (!userInfo.getUserId().equals(currentUser.getUserId())){
                //用户不一致时重新获取token
                getToken();
            }
        }

        // Stored after the comparison so the check above sees the previous identity.
        setCurrentUser(userInfo);

    }

    private void initMessageManager(Context context, String appKey){
        EmojiManager.init(context);
        // The room's own message types: registered so they arrive decoded as themselves.
        Class<?>[] types = {AnnouncementMessage.class, BanMessage.class, CommonMessage.class, DanmuMessage.class,
                GiftMessage.class, KickMessage.class, LiveEndMessage.class, LiveForbiddenMessage.class,
                LiveUserUpdateMessage.class, LiveWarningMessage.class, ManageMessage.class, MyGiftMessage.class,
                PayMessage.class, PeopleNumMessage.class, RemindedMessage.class, RemoveBanMessage.class,
                RobotUserJoinMessage.class, StartPushMessage.class, ThumbUpMessage.class, UserJoinMessage.class,
                VirtualTxtMessage.class};
        // Each type goes through registerMessageType, which prints and skips a type the SDK
        // rejects instead of stopping the loop.
        for (Class<?> type : types) {
            registerMessageType((Class<? extends MessageContent>) type);
        }
    }


    public Map<Integer, Class<? extends BaseMsgView>> getViewMap() {
        return viewMap;
    }
    /**
     * Nothing connects until the Observable is subscribed. On success it emits one response with
     * code 200 and the given room id as data, carrying the id forward to the next step. A rejected
     * token errors with IM_TOKEN_ERROR; other failures carry the SDK value with the text
     * MessageEvent.getInfo gives for it.
     */
    public Observable<BaseResponse<String>> connect(final String token,final String currentRoomId){
        return Observable.create(new ObservableOnSubscribe<BaseResponse<String>>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponse<String>> observableEmitter) throws Exception {
                RongIMClient.connect(token,new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                        observableEmitter.onError(new ApiException(IM_TOKEN_ERROR, "token错误"));
                    }

                    @Override
                    public void onSuccess(String s) {
                        BaseResponse<String> stringBaseResponse = new BaseResponse<String>();
                        stringBaseResponse.setCode(200);
                        stringBaseResponse.setData(currentRoomId);
                        observableEmitter.onNext(stringBaseResponse);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // A temporary MessageEvent with no message or type is built only to look
                        // up the description of the error code.
                        observableEmitter.onError(new ApiException(errorCode.getValue(),new MessageEvent(null,null,errorCode.getValue()).getInfo()));
                    }
                });
            }
        });
    }

    /**
     * Only objects registered here receive the MessageEvent posts. EventBus keeps a reference to
     * each one until unregister is called.
     */
    public void register(Object object){
        EventBus.getDefault().register(object);

    }
    public void unregister(Object object){
        EventBus.getDefault().unregister(object);
    }

    public void logout(){

    }
    public Observable<BaseResponse<String>> joinChatRoom(final String chatRoomId){
        mCurrentRoomId = chatRoomId;
        return Observable.create(new ObservableOnSubscribe<BaseResponse<String>>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponse<String>> observableEmitter) throws Exception {
                // The room id is read at subscribe time, not when joinChatRoom was called. On
                // success a code-200 response with no data is emitted first, and the welcome
                // notice follows separately.
                RongIMClient.getInstance().joinChatRoom(mCurrentRoomId, -1,new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {

                        BaseResponse<String> stringBaseResponse = new BaseResponse<>();
                        stringBaseResponse.setCode(200);
                        observableEmitter.onNext(stringBaseResponse);

                        //发送提示语
                        Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                                // The 2-second delay runs on an io thread because of the
                                // subscribeOn below. Emitting in finally means the notice still
                                // follows if the sleep throws.
                                try {
                                    //系统消息延时发送
                                    SystemClock.sleep(2000);
                                } catch (Exception e1) {

                                } finally {
                                    e.onNext(1);
                                }

                            }

                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                // Built on the main thread from the live bean's system notice,
                                // read when the delay ends; an empty notice becomes "" text. It is
                                // posted only on the local EventBus as MESSAGE_SENT and never sent
                                // through the SDK, so only this client shows it.
                                InformationNotificationMessage textMessage = InformationNotificationMessage.obtain(TextUtils.isEmpty(LiveConstantsKt.mLiveBean.getSystemNotice()) ? "" : LiveConstantsKt.mLiveBean.getSystemNotice());

                                UserInfo info = new UserInfo("系统消息", null, null);
                                textMessage.setUserInfo(info);
                                Message intomsg = Message.obtain(mCurrentRoomId, Conversation.ConversationType.CHATROOM, textMessage);
                                handleRoomEvent(MESSAGE_SENT, intomsg);
                            }
                        });


                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // APP_NOT_CONNECT starts a fresh token fetch, which reconnects through
                        // connectCallback. This subscription still ends in an error, so the join
                        // has to be requested again.
                        if(errorCode== RongIMClient.ErrorCode.APP_NOT_CONNECT){
                            getToken();
                        }
                        log.debug("value={},message={}",errorCode.getValue(),errorCode.getMessage());
                        observableEmitter.onError(new ApiException(errorCode.getValue(),errorCode.getMessage()));
                    }
                });
            }
        });
    }

    public void quitChatRoom(RongIMClient.OperationCallback operationCallback){
        // Leaves whichever room joinChatRoom last set.
        RongIMClient.getInstance().quitChatRoom(mCurrentRoomId,operationCallback);
    }


    public  void sendMessage(final MessageContent msgContent) {
        if (currentUser == null) {
            throw new RuntimeException("currentUser should not be null.");
        }

        // A copy of currentUser is sent, so the role suffix does not change the stored name. For
        // example, name "Ann" with userType 2 is sent as "Ann(主播)", userType 1 appends "(场控)", and
        // any other type leaves the name unchanged.
        UserInfo userInfo = new UserInfo(currentUser.getUserId(), currentUser.getName(), currentUser.getPortraitUri() );
        if (LiveConstantsKt.mLiveBean.getUserType() == 1) {
            userInfo.setName(currentUser.getName() + "(场控)"  );
        } else if (LiveConstantsKt.mLiveBean.getUserType() == 2) {
            userInfo.setName(currentUser.getName() + "(主播)" );
        }
        // Any user info the caller had already set on msgContent is overwritten here.
        msgContent.setUserInfo(userInfo);
        final Message msg = Message.obtain(mCurrentRoomId, Conversation.ConversationType.CHATROOM, msgContent);
        RongIMClient.getInstance().sendMessage(msg, null, null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer integer) {
                // The local echo shows the sender's own message through the same EventBus path
                // that received messages take.
                handleRoomEvent(MESSAGE_SENT,msg);
            }

            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                LogUtils.e("RongIMClient.ErrorCode errorCode"+errorCode.getMessage()+"------"+errorCode.getValue()+"---"+errorCode.name());
                // On failure the SDK error value is posted in place of MESSAGE_SENT, together with
                // the unsent message, so subscribers can mark that message as failed.
                handleRoomEvent(errorCode.getValue(),msg);
            }
        }, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }



    private String formatAccount(String account) {
        // Keeps the first three characters and everything from index 7, so "12345678901" becomes
        // "123****8901". Input shorter than 7 characters makes substring throw. getUserInfo only
        // passes a nickname that matched isMobile, or the phone field.
        return account.substring(0, 3) + "****" + account.substring(7);
    }


    public boolean isMobile(String mobile) {
        // Matches exactly 11 digits starting with 1, such as "12345678901". Any other length or
        // any non-digit fails. The pattern is compiled again on every call.
        Pattern p = Pattern.compile( "^((1))\\d{10}$",Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(mobile);

        return m.matches();
    }



    public void sendGift(LiveGiftBean giftBean,final RongIMClient.ResultCallback<Message> resultCallback) {
        if (currentUser == null) {
            throw new RuntimeException("currentUser should not be null.");
        }
        // The whole gift bean is serialised to JSON with fastjson as the extra. The display text
        // is the sender's name followed by the "gave one" phrase and the gift name.
        String extra = JSONObject.toJSONString(giftBean);
        MyGiftMessage liveGiftMessage = new MyGiftMessage(extra,currentUser.getName()+"赠送了一个"+giftBean.getName());
        // Unlike sendMessage, currentUser itself is attached, so no role suffix is added.
        liveGiftMessage.setUserInfo(currentUser);
        final Message msg = Message.obtain(mCurrentRoomId, Conversation.ConversationType.CHATROOM, liveGiftMessage);
        RongIMClient.getInstance().sendMessage(msg, null, null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer integer) {


            }

            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
            }
        }, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                // Here the local echo is posted from the second (result) callback's success, and
                // nothing is posted on failure.
                handleRoomEvent(MESSAGE_SENT,msg);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    public void thumbUp(final RongIMClient.ResultCallback<Message> resultCallback){
        if (currentUser == null) {
            throw new RuntimeException("currentUser should not be null.");
        }
        // The sender's name goes into the message constructor, and no UserInfo is attached to this
        // content.
        ThumbUpMessage thumbUpMessage = new ThumbUpMessage(currentUser.getName(),"点亮了一个");
        final Message msg = Message.obtain(mCurrentRoomId, Conversation.ConversationType.CHATROOM, thumbUpMessage);
        RongIMClient.getInstance().sendMessage(msg, null, null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer integer) {

            }

            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {

            }
        }, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                handleRoomEvent(MESSAGE_SENT,msg);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    public void registerMessageType(Class<? extends MessageContent> msgType){
        try {
            // On AnnotationNotFoundException the stack trace is printed and the type stays
            // unregistered; the caller carries on.
            RongIMClient.registerMessageType(msgType);
        } catch (AnnotationNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bridges broadcasts into the room event path. Only intents with RONGIM_MESSAGE_ACTION are
     * handled, and the Message parcelable under "rongim_message" is posted as arrived.
     */
    class ChatRootReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!RONGIM_MESSAGE_ACTION.equals(action)) {
                return;
            }
            Message chat_room_message = intent.getParcelableExtra("rongim_message");
            handleRoomEvent(MESSAGE_ARRIVED, chat_room_message);
        }
    }

    /*obtain account*/

    public UserInfo getUserInfo() {
        // Logged-in users take their identity from UserManager. Guests get the "游客" name, no
        // portrait, and a hex MAC address as id.
        UserManager userManager = UserManager.getInstance();
        String userid;
        String userName = "游客";
        Uri userPortraitUri = null;
        if (userManager.isLogin()) {
            UserBean liQiangUser = userManager.get();
            // The id is the account id with its characters reversed, for example "12345" becomes
            // "54321".
            userid = new StringBuffer(liQiangUser.getId()).reverse().toString();
            userName = liQiangUser.getNickName();
            // A nickname that looks like a mobile number is masked. An empty or null nickname
            // falls back to the masked phone field.
            if (userName != null && isMobile(userName)) {
                userName = formatAccount(userName);
            }
            if (TextUtils.isEmpty(userName)) {
                userName = formatAccount(liQiangUser.getPhone());
            }
            // The portrait is set only when a head icon URL is present; otherwise it stays null.
            if (!TextUtils.isEmpty(liQiangUser.getHeadIconUrl())) {
                userPortraitUri = Uri.parse(liQiangUser.getHeadIconUrl());
            }
        } else {
            userid =  getLocalMacAddressFromIp();
        }
        return new UserInfo(userid, userName, userPortraitUri);
    }


    /**
     * 根据IP地址获取MAC地址
     */
    public String getLocalMacAddressFromIp() {
        // Finds the network interface that holds the local IP reported by CommonUtils and
        // hex-encodes its hardware address. If any step throws, including on a null interface or
        // address, the exception is printed and the initial mac_s is returned.
        String mac_s = "";
        try {
            byte[] mac;
            NetworkInterface ne = NetworkInterface.getByInetAddress(InetAddress.getByName(CommonUtils.getLocalIpAddress()));
            mac = ne.getHardwareAddress();
            mac_s = byte2hex(mac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac_s;
    }

    /**
     * 二进制转十六进制
     */
    public static String byte2hex(byte[] b) {
        // Each byte is masked with 0xFF to drop sign extension and padded to two lowercase hex
        // digits. For example, {0x0A, (byte)0xFF} gives "0aff", with no separators.
        StringBuffer hs = new StringBuffer(b.length);
        String stmp = "";
        int len = b.length;
        for (int n = 0; n < len; n++) {
            stmp = Integer.toHexString(b[n] & 0xFF);
            if (stmp.length() == 1)
                hs.append("0").append(stmp);
            else
                hs.append(stmp);
        }
        return String.valueOf(hs);
    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {

        log.debug("ConnectionStatus onChanged = " + connectionStatus.getMessage());

        // A status value of 3 forces quit. TOKEN_INCORRECT starts a new token fetch; all other
        // statuses are only logged.
        if (connectionStatus.getValue()==3) {
            quit(true);

        } else if (connectionStatus == ConnectionStatus.TOKEN_INCORRECT) {
            getToken();
        }
    }

    private void  quit(boolean isKicked){

        log.debug("被踢下线");
        // Logs out of IM and refreshes UserManager. Outside debug builds it then broadcasts a
        // finish request whose text says the account was logged in on another device.
        RongIMClient.getInstance().logout();
        UserManager.getInstance().refresh();

        if(!ApiConfig.isDebug()){
            //刷新用户触发踢出
            log.debug("刷新用户触发踢出");
            TokenReceiver.sendFinishBroadcast(mContext,"您的账号在另一台设备被登录，请重新登录");
        }

    }

    /**
     * Used by the private connect(token). An incorrect token calls getToken again, which fetches a
     * token and reconnects with this same callback; success and other errors are only logged.
     */
    RongIMClient.ConnectCallback connectCallback = new RongIMClient.ConnectCallback() {
        @Override
        public void onTokenIncorrect() {
            log.debug("token 无效 ");
            getToken();
        }

        @Override
        public void onSuccess(String userid) {
            log.debug("连接成功");
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            log.error("ConnectCallback connect onError-ErrorCode=" + errorCode);
        }
    };



    private void getToken() {
        log.debug("获取token");
        UserInfo userInfo = getUserInfo();

                // The request carries the identity from getUserInfo, with the literal "''" sent
                // when there is no portrait. The call is subscribed on io with no observeOn, so
                // its callbacks may run off the main thread; that is why the failure toast is
                // scheduled onto the main thread.
                HttpApi.get(LiveApi.class).getToken(userInfo.getUserId(),userInfo.getName(),userInfo.getPortraitUri() != null ? userInfo.getPortraitUri().toString() : "''" )
                        .subscribeOn(Schedulers.io())
                        .subscribe(new SubscriberCallBack<String>(mContext, new ApiCallback<String>() {
                            @Override
                            public void onSuccess(String token) {
                                // Connects through connectCallback rather than the Observable
                                // connect, so a successful connection here is only logged.
                                connect(token);
                                log.debug("token received");

                            }

                            @Override
                            public void onFailure(final int code,final String msg) {
                                log.error(msg);

                                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastManager.getInstance().showWarningToast(mContext,msg, Toast.LENGTH_LONG);
                                    }
                                });


                            }

                            @Override
                            public void onCompleted() {

                            }
                        }) {});
    }

    private void connect(String token){

        RongIMClient.connect(token, connectCallback);

    }


}
