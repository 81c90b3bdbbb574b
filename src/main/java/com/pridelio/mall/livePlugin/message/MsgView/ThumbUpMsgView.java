/*
 * Shows a fixed like notice whose first two characters are colored yellow. One of seven thumb-up
 * images, chosen at random, is drawn to the right of the text at 15dp square. The incoming content
 * is cast to ThumbUpMessage, so other types throw, but none of its fields are read. getThumbUpChar
 * maps a random 1 to 7 onto one of seven characters, and getThumbUpDrawable maps the same range
 * onto seven image resources.
 */
package com.pridelio.mall.livePlugin.message.MsgView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.im.message.view.BaseMsgView;
import com.pridelio.utils.DensityUtils;
import com.evvolor.musen.radiolive.im.message.MsgModel.ThumbUpMessage;

import io.rong.imlib.model.MessageContent;

import java.util.Random;

class ThumbUpMsgView extends BaseMsgView {
    
    private TextView username;
    private Context mContext;
    
    public ThumbUpMsgView(Context context) {
        super(context);
        mContext = context;
        username = (TextView) LayoutInflater.from(getContext()).inflate
                (R.layout.thumbup_msg_text_view, this).findViewById(R.id.username);
    }
    
    @Override
    public void setContent(MessageContent msgContent) {
        ThumbUpMessage msg = (ThumbUpMessage) msgContent;
        StringBuilder text = new StringBuilder();
        int nameStart = 0;
        // The color range is characters 0 and 1 of the fixed string below.
        int nameEnd = 2;
        String UserName = "游客点亮了一个";
        text.append(UserName);
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.msg_color_yellow)),
                     nameStart, nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        username.setText(span);
        Drawable drawable = getThumbUpDrawable();
        
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set first;
        // here both sides are 15dp converted to pixels.
        drawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 15));
        username.setCompoundDrawables(null, null, drawable, null);
    }
    
    private char getThumbUpChar() {
        // nextInt(7) gives 0 to 6, so random is 1 to 7 and every value hits a case, leaving the
        // default unreached.
        int random = new Random().nextInt(7) + 1;
        switch (random) {
            case 1:
                return '\u2807';
            case 2:
                return '\u2808';
            case 3:
                return '\u2809';
            case 4:
                return '\u2810';
            case 5:
                return '\u2811';
            case 6:
                return '\u2812';
            case 7:
                return '\u2813';
            default:
                return '\0';
        }
    }
    
    private Drawable getThumbUpDrawable() {
        // Same 1 to 7 range as getThumbUpChar, with one image per value.
        int random = new Random().nextInt(7) + 1;
        // Initial value also satisfies definite assignment, since the switch has no default.
        int res = R.mipmap.lv_ic_thumbup1;
        switch (random) {
            case 1:
                res = R.mipmap.lv_ic_thumbup1;
                break;
            case 2:
                res = R.mipmap.lv_ic_thumbup2;
                break;
            case 3:
                res = R.mipmap.lv_ic_thumbup3;
                break;
            case 4:
                res = R.mipmap.lv_ic_thumbup4;
                break;
            case 5:
                res = R.mipmap.lv_ic_thumbup5;
                break;
            case 6:
                res = R.mipmap.lv_ic_thumbup6;
                break;
            case 7:
                res = R.mipmap.lv_ic_thumbup7;
                break;
        }
        // A new Random is created on each call, so each message picks its image independently.
        return mContext.getResources().getDrawable(res);
    }
    
    
}
