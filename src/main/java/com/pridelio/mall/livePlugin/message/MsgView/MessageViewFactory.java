/*
 * Maps a message type code to a new row view for the live chat. The codes are the identity hash of
 * each message class, computed once when this class loads. Callers such as BanMsgView derive the
 * same code with getClass().hashCode(), so a message matches only when its exact class is listed.
 * Unlisted codes get UnknownMsgView.
 */
package com.pridelio.mall.livePlugin.message.MsgView;

import android.content.Context;

import com.pridelio.mall.livePlugin.im.message.view.BaseMsgView;
import com.evvolor.musen.radiolive.im.message.MsgModel.BanMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.GiftMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.KickMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.ManageMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.MyGiftMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.PayMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.RemindedMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.RemoveBanMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.ThumbUpMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.VirtualTxtMessage;

import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

public class MessageViewFactory extends AbstractFactory {

    private Context context;

    /**
     * Class.hashCode is identity-based, so these values differ between process runs and are only
     * comparable within one run, never stored or sent.
     */
    public static final int TEXT_MESSAGE_TYPE = TextMessage.class.hashCode(); // 普通文本消息
    public static final int VIRTUAL_TXT_MESSAGE = VirtualTxtMessage.class.hashCode();
    public static final int INFORMATIONNOTIFICATION_MESSAGE_TYPE = InformationNotificationMessage.class.hashCode(); // 通知消息
    public static final int BAN_MESSAGE_TYPE = BanMessage.class.hashCode(); // 禁言
    public static final int REMOVE_BAN_MESSAGE_TYPE = RemoveBanMessage.class.hashCode(); // 取消禁言
    public static final int KICK_MESSAGE_TYPE = KickMessage.class.hashCode(); // 踢出
    public static final int MANAGE_MESSAGE_TYPE = ManageMessage.class.hashCode(); // 管理员消息
    public static final int REMINDED_MESSAGE_TYPE = RemindedMessage.class.hashCode(); // 提醒消息
    public static final int PAY_MESSAGE_TYPE = PayMessage.class.hashCode(); // 付费通知
    public static final int THUMB_UP_MESSAGE = ThumbUpMessage.class.hashCode(); // 点赞
    public static final int GIFT_MESSAGE = GiftMessage.class.hashCode(); // 礼物
    public static final int MY_GIFT_MESSAGE = MyGiftMessage.class.hashCode(); // 自己赠送礼物


    public MessageViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public BaseMsgView createMessageView(int type) {
        // Each call builds a fresh view with the stored context; nothing is cached or reused.
        if (type == TEXT_MESSAGE_TYPE) {
            return new TextMsgView(context);
        } else if (type == VIRTUAL_TXT_MESSAGE) {
            return new TextMsgView(context);
        } else if (type == INFORMATIONNOTIFICATION_MESSAGE_TYPE) {
            return new InfoMsgView(context);
        } else if (type == BAN_MESSAGE_TYPE || type == REMOVE_BAN_MESSAGE_TYPE) {
            return new BanMsgView(context);
        } else if (type == KICK_MESSAGE_TYPE){
            return new KickMsgView(context);
        } else if(type == MANAGE_MESSAGE_TYPE){
            return new ManageMsgView(context);
        } else if(type == REMINDED_MESSAGE_TYPE){
            return new   RemindedMsgView(context);
        } else if(type == PAY_MESSAGE_TYPE){
            return new   PayMsgView(context);
        }else if(type == THUMB_UP_MESSAGE){
            return new   ThumbUpMsgView(context);
        }else if(type == GIFT_MESSAGE){
            return new   GiftMsgView(context);
        }
        // This fallback also covers MY_GIFT_MESSAGE, which has a constant but no branch of its
        // own.
        return new UnknownMsgView(context);
    }
}
