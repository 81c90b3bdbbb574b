/*
 * Shows a payment notice's content as plain text in its own layout.
 */
package com.pridelio.mall.livePlugin.message.MsgView;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.im.message.view.BaseMsgView;
import com.evvolor.musen.radiolive.im.message.MsgModel.PayMessage;

import io.rong.imlib.model.MessageContent;

public class PayMsgView extends BaseMsgView{
    private TextView pay_msg;

    public PayMsgView(Context context) {
        super(context);
        pay_msg = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_pay_view, this).findViewById(R.id.pay_msg);
    }

    @Override
    public void setContent(MessageContent msgContent) {

        // The content must be a PayMessage, as the factory pairs this view only with
        // PAY_MESSAGE_TYPE; any other class makes the cast throw ClassCastException.
        PayMessage payMessage = (PayMessage) msgContent;
        pay_msg.setText(payMessage.getContent());
    }
}
