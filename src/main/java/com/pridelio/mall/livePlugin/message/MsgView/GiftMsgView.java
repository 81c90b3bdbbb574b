/*
 * Renders a gift message as the sender name, the message's remaining words and the gift name, each
 * in its own colour, from a GiftMessage whose extra holds LiveGiftBean JSON.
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
import com.pridelio.mall.livehttp.model.LiveGiftBean;
import com.evvolor.musen.radiolive.im.message.MsgModel.GiftMessage;

import io.rong.imlib.model.MessageContent;

class GiftMsgView extends BaseMsgView {

    private TextView mTvGift;

    public GiftMsgView(Context context) {
        super(context);
        mTvGift = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_gift_view, this).findViewById(R.id.tv_gift);
    }

    @Override
    public void setContent(MessageContent msgContent) {
        GiftMessage giftMessage = (GiftMessage) msgContent;
        LiveGiftBean liveGiftBean = JSON.parseObject(giftMessage.getExtra(), LiveGiftBean.class);
        // The message must carry user info, since its name is read without a check.
        String username = giftMessage.getUserInfo().getName();
        // Sender and gift names are stripped out and re-added in a fixed order: "Bob sends Rose"
        // with sender Bob and gift Rose yields Bob, " sends ", Rose.
        String msg = giftMessage.getMessage().replace(username, "");
        msg = msg.replace(liveGiftBean.getName(), "");
        String data = "<font color=\"#8AE7FF\">" + TextUtils.htmlEncode(username) + "</font> <font color=\"#FFFFFF\">" + TextUtils.htmlEncode(msg) + "</font> <font color=\"#FFFF00\">" + TextUtils.htmlEncode(liveGiftBean.getName()) + "</font>";
        mTvGift.setText(Html.fromHtml(data));
    }
}
