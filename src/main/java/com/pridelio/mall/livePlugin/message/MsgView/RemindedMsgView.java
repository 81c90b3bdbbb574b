/*
 * Renders a chat message that mentions another user into one TextView as sender name with a
 * full-width colon, then "@" plus the mentioned name and a tab, then the body. The text goes
 * through EmojiManager.parse, and the name and mention ranges are then colored. isReminded detects
 * the same "@name\t" marker that setContent writes. The static helpers build HTML fragments, and
 * getVipLev writes a numeric resource id as an img source. getImageGetterInstance turns that id
 * back into a drawable sized to the line height.
 */
package com.pridelio.mall.livePlugin.message.MsgView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.im.EmojiManager;
import com.pridelio.mall.livePlugin.im.message.view.BaseMsgView;
import com.pridelio.utils.DensityUtils;
import com.pridelio.utils.LogUtils;
import com.evvolor.musen.radiolive.im.message.MsgModel.RemindedMessage;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RemindedMsgView extends BaseMsgView {
    
    private TextView username;
    private Context mContext;
    
    public RemindedMsgView(Context context) {
        super(context);
        mContext=context;
        username = (TextView) LayoutInflater.from(getContext()).inflate
                (R.layout.msg_text_view, this).findViewById(R.id.username);
    }
    
    @Override
    public void setContent(MessageContent msgContent) {
        // The cast is outside the try block, so content of another type throws to the caller
        // instead of being logged.
        RemindedMessage msg = (RemindedMessage) msgContent;
        try {
            StringBuilder text = new StringBuilder();
            // Always 0 here, so the name color range starts at the beginning of the text.
            int nameStart = text.length();
            if (msg.getUserInfo() != null) {
                String nickaname = msg.getUserInfo().getName();
                // With no user info nothing is appended, nameStart equals nameEnd, and the name
                // color span covers no characters.
                text.append(TextUtils.isEmpty(nickaname) ? "未命名用户：" : nickaname + "：");
            }
            int nameEnd = text.length();
            
            int remindedNameStart = text.length();
            // The trailing tab ends the marker that isReminded searches for, so both must keep the
            // same form.
            String Reminded = "@" + msg.getRemindedUserName() + "\t";
            text.append(Reminded);
            int remindedNameEnd = text.length();
            if (msg.getContent() != null) {
                text.append(msg.getContent());
            }
            
            LogUtils.e(text.toString());
            SpannableStringBuilder span = EmojiManager.parse(text.toString());
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.msg_color_name)), nameStart, nameEnd, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.msg_color_yellow)), remindedNameStart, remindedNameEnd, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            username.setText(span);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
    
    public static boolean isReminded(UserInfo userInfo, String text) {
        // For a user named "Ann", "hi @Ann\tok" gives true and "hi @Ann ok" gives false; a null
        // userInfo gives false before getName is called.
        return text.contains("@") && userInfo != null && text.contains("@" + userInfo.getName() + "\t");
    }
    
    /**
     * 获取与接收人亲近的人的字符串
     */
    public static String getCloseToPeople(String CloseStr) {
        return "<font color='#fff200'>" + CloseStr + "</font>";
    }
    
    /**
     * 获取数量的字符串
     */
    public static String getCountStr(String countstr) {
        return "<font color='#ffffff'>" + countstr + "</font>";
    }
    
    /**
     * 获取贵族等级图片字串
     */
    public static String getVipLev(int vipLev) {
        // The int becomes the img source, which the ImageGetter parses back with Integer.parseInt.
        return "<img src='" + vipLev + "'/>";
    }
    
    
    /**
     * Html.ImageGetter 实例
     */
    public Html.ImageGetter getImageGetterInstance() {
        
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            
            @Override
            public Drawable getDrawable(String source) {
                
                // Target height is 70% of 15dp in pixels; at a density where 15dp is 30px that
                // gives 21px.
                int fontH = (int) (DensityUtils.dip2px(mContext, 15) * 0.7);
                
                // A source that is not an integer throws NumberFormatException.
                int id = Integer.parseInt(source);
                
                Drawable d = getResources().getDrawable(id);
                
                int height = fontH;
                
                // Keeps the aspect ratio; a 40x20 intrinsic image at height 21 becomes 42 wide.
                int width = (int) ((float) d.getIntrinsicWidth() / d.getIntrinsicHeight() * fontH);
                
                // When the scaled width rounds down to 0, the intrinsic width is used instead.
                if (width == 0)
                    width = d.getIntrinsicWidth();
                
                d.setBounds(0, 0, width, height);
                
                return d;
            }
        };
        
        return imgGetter;
    }
    
}
