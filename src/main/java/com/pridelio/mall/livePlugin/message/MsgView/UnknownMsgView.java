/*
 * Fallback message row: setContent ignores the content it gets, and the class is package-private,
 * so only code in this package can create it.
 */
package com.pridelio.mall.livePlugin.message.MsgView;

import android.content.Context;

import com.pridelio.mall.livePlugin.im.message.view.BaseMsgView;

import io.rong.imlib.model.MessageContent;

/**
 * Row for a message type the factory has no view for: it shows nothing.
 */
class UnknownMsgView extends BaseMsgView {

    public UnknownMsgView(Context context) {
        super(context);
    }

    @Override
    public void setContent(MessageContent msgContent) {
    }
}
