/*
 * Renders a plain or virtual text chat message into one TextView as the sender name with a
 * full-width colon, followed by the body. The name range is colored with a value from
 * ColorRandomUtils. The message kind is chosen by comparing the content class's hash code with
 * constants in MessageViewFactory. Content matching neither constant yields an empty text.
 */
package com.pridelio.mall.livePlugin.message.MsgView;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.im.EmojiManager;
import com.pridelio.mall.livePlugin.im.message.view.BaseMsgView;
import com.pridelio.mall.livePlugin.utils.ColorRandomUtils;
import com.pridelio.utils.LogUtils;
import com.evvolor.musen.radiolive.im.message.MsgModel.VirtualTxtMessage;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class TextMsgView extends BaseMsgView {
    
    private TextView username;
    private Context mContext;
    
    public TextMsgView(Context context) {
        super(context);
        mContext=context;
        username = (TextView) LayoutInflater.from(getContext()).inflate
                (R.layout.msg_text_view, this).findViewById(R.id.username);
    }
    
    @Override
    public void setContent(MessageContent msgContent) {
        try {
            StringBuilder text = new StringBuilder();
            int nameStart = 0;
            int nameEnd = 0;
            // If neither branch matches, text stays empty and both offsets stay 0, so an empty
            // string with an empty span is shown.
            int classHash = msgContent.getClass().hashCode();
            if (classHash == MessageViewFactory.TEXT_MESSAGE_TYPE) {
                TextMessage msg = (TextMessage) msgContent;
                nameStart = text.length();
                if (msg.getUserInfo() != null) {
                    String nickaname = msg.getUserInfo().getName();
                    text.append(TextUtils.isEmpty(nickaname) ? "未命名用户：" : nickaname + "：");
                }
                nameEnd = text.length();
                if (msg.getContent() != null) {
                    text.append(msg.getContent());
                }
            } else if (classHash == MessageViewFactory.VIRTUAL_TXT_MESSAGE) {
                VirtualTxtMessage msg = (VirtualTxtMessage) msgContent;
                nameStart = text.length();
                if (msg.getUserInfo() != null) {
                    String nickaname = msg.getUserInfo().getName();
                    text.append(TextUtils.isEmpty(nickaname) ? "未命名用户：" : nickaname + "：");
                }
                nameEnd = text.length();
                // Virtual messages carry their body in getMessage, not getContent.
                if (msg.getMessage() != null) {
                    text.append(msg.getMessage());
                }
            }
            SpannableStringBuilder span = EmojiManager.parse(text.toString());
            // Offsets index the plain text built above, and nameStart is always 0.
            span.setSpan(new ForegroundColorSpan(ColorRandomUtils.getIntRandomColor(mContext)), nameStart, nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            username.setText(span);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        
    }
    
}
