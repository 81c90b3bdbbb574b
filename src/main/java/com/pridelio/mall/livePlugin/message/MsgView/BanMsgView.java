/*
 * Renders a mute or unmute notice as one line: the muted user's name highlighted in one colour,
 * then the rest of the message in white.
 */
package com.pridelio.mall.livePlugin.message.MsgView;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.im.message.view.BaseMsgView;
import com.pridelio.mall.livePlugin.message.model.BanMessageBean;
import com.evvolor.musen.radiolive.im.message.MsgModel.BanMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.RemoveBanMessage;

import io.rong.imlib.model.MessageContent;

public class BanMsgView extends BaseMsgView{

    private TextView username;
    public BanMsgView(Context context) {
        super(context);
        username = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_view, this).findViewById(R.id.username);
    }

    @Override
    public void setContent(MessageContent msgContent) {
        // The type is matched by class identity hash, the same way MessageViewFactory builds its
        // constants; a subclass of either message, or any other type, matches no branch and leaves
        // the text unchanged.
        int MsgType = msgContent.getClass().hashCode();
        if (MsgType == MessageViewFactory.BAN_MESSAGE_TYPE){
            BanMessage banMessage = (BanMessage) msgContent;
            // The message's extra must be JSON that maps to BanMessageBean with a non-null ban
            // user name, since replace below needs it.
            BanMessageBean banMessageBean = JSON.parseObject(banMessage.getExtra(),BanMessageBean.class);
            String str_userName = banMessageBean.getBanUserName();
            // Every occurrence of the name is removed so it is shown only once, in its own colour;
            // e.g. "Ann was muted" with name "Ann" leaves " was muted".
            String msgData = banMessage.getMessage().replace(banMessageBean.getBanUserName(),"");
            // Both parts are HTML-escaped before Html.fromHtml, so markup characters in names or
            // text display literally.
            String data = "<font color=\"#8AE7FF\">"+TextUtils.htmlEncode(str_userName)+"</font>"+"<font color=\"#FFFFFF\">"+TextUtils.htmlEncode(msgData)+"</font>";
            username.setText(Html.fromHtml(data));
        }else if (MsgType == MessageViewFactory.REMOVE_BAN_MESSAGE_TYPE){
            RemoveBanMessage removeBanMessage = (RemoveBanMessage)msgContent;
            BanMessageBean banMessageBean = JSON.parseObject(removeBanMessage.getExtra(),BanMessageBean.class);
            String str_userName = banMessageBean.getBanUserName();
            String msgData = removeBanMessage.getMessage().replace(banMessageBean.getBanUserName(),"");
            String data = "<font color=\"#8AE7FF\">"+TextUtils.htmlEncode(str_userName)+"</font>"+"<font color=\"#FFFFFF\">"+TextUtils.htmlEncode(msgData)+"</font>";
            username.setText(Html.fromHtml(data));
        }

    }
}
