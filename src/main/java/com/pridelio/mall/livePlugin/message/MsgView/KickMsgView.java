/*
 * Shows that a user was removed from the chat room, colouring the removed user's name with the
 * msg_color_name resource.
 */
package com.pridelio.mall.livePlugin.message.MsgView;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.im.EmojiManager;
import com.pridelio.mall.livePlugin.im.message.view.BaseMsgView;
import com.pridelio.mall.livePlugin.message.model.KickMessageBean;
import com.pridelio.utils.LogUtils;
import com.evvolor.musen.radiolive.im.message.MsgModel.KickMessage;

import io.rong.imlib.model.MessageContent;

public class KickMsgView extends BaseMsgView {

    private TextView username;

    public KickMsgView(Context context) {
        super(context);
        username = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_view, this).findViewById(R.id.username);
    }

    @Override
    public void setContent(MessageContent msgContent) {
        KickMessage kickMessage = (KickMessage) msgContent;
        KickMessageBean kickMessageBean = JSON.parseObject(kickMessage.getExtra(),KickMessageBean.class);
        StringBuilder strings = new StringBuilder();
        try {
            // start is always 0 because the builder is new; start and end bracket the name
            // appended next.
            int start = strings.length();
            if (kickMessageBean != null) {
                // A blank name is replaced by a fixed placeholder label; a null bean appends
                // nothing, which leaves the coloured span empty.
                strings.append(TextUtils.isEmpty(kickMessageBean.getKickUserName()) ? "未命名用户：" : kickMessageBean.getKickUserName());
            }
            int end = strings.length();
            if (kickMessage != null) {
                strings.append("被踢出聊天室");
            }
            // The span offsets come from the raw string, so they match only while
            // EmojiManager.parse keeps the name's characters at the same positions.
            SpannableStringBuilder spannableString = EmojiManager.parse(strings.toString());
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.msg_color_name)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            username.setText(spannableString);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
