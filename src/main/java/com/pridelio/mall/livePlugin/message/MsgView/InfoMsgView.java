/*
 * Shows an information notification only when it comes from the system sender id, prefixed with a
 * label and drawn in the msg_color_yellow colour.
 */
package com.pridelio.mall.livePlugin.message.MsgView;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.im.message.view.BaseMsgView;

import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

public class InfoMsgView extends BaseMsgView {

    private TextView infoText;

    public InfoMsgView(Context context) {
        super(context);
        infoText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_info_view, this).findViewById(R.id.info_text);
    }

    @Override
    public void setContent(MessageContent msgContent) {
        InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) msgContent;
        StringBuilder strings = new StringBuilder();
        // Without user info the method returns early and the view keeps whatever text it already
        // had.
        if (informationNotificationMessage.getUserInfo() == null){
            return;
        }
        // Any other sender id leaves the builder empty, so the text is set to an empty string; the
        // colour is changed only here and never reset.
        if ("系统消息".equals(informationNotificationMessage.getUserInfo().getUserId())) {
            infoText.setTextColor(getResources().getColor(R.color.msg_color_yellow));
            strings.append("系统消息：" + informationNotificationMessage.getMessage());
        }
        infoText.setText(strings.toString());
    }
}
