/*
 * Base row view for one chat message; each subclass inflates its own layout and fills it from the
 * content passed to setContent.
 */
package com.pridelio.mall.livePlugin.im.message.view;

import android.content.Context;
import android.widget.LinearLayout;

import io.rong.imlib.model.MessageContent;

public abstract class BaseMsgView extends LinearLayout {

    public BaseMsgView(Context context) {
        super(context);
    }

    abstract public void setContent(MessageContent msgContent);
}
