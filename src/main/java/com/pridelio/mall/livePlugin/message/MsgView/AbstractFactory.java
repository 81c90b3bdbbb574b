/*
 * Factory contract that maps an integer message type to a new message row view.
 */
package com.pridelio.mall.livePlugin.message.MsgView;

import com.pridelio.mall.livePlugin.im.message.view.BaseMsgView;

public abstract class AbstractFactory {
    public abstract BaseMsgView createMessageView(int type);
}
