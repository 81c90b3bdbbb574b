/*
 * Shows an administrator message's content as a single emoji-parsed line.
 */
package com.pridelio.mall.livePlugin.message.MsgView;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.im.EmojiManager;
import com.pridelio.mall.livePlugin.im.message.view.BaseMsgView;
import com.evvolor.musen.radiolive.im.message.MsgModel.ManageMessage;

import io.rong.imlib.model.MessageContent;

public class ManageMsgView extends BaseMsgView{

    private TextView msgText;

    public ManageMsgView(Context context) {
        super(context);
        msgText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_manage_view, this).findViewById(R.id.msg_text);
    }

    @Override
    public void setContent(MessageContent msgContent) {
        ManageMessage manageMessage = (ManageMessage) msgContent;
        String str = manageMessage.getContent();
        // The text is prefixed with U+2800, a Braille blank, and a space; parse also receives the
        // TextView's text size. Null content becomes the string "null" through concatenation.
        msgText.setText(EmojiManager.parse("\u2800 " + str, msgText.getTextSize()));
    }
}
