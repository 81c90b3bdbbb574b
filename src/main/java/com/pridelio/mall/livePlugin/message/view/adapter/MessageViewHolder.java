/*
 * Binds a message's content into its BaseMsgView. Clicks and long clicks on that view are
 * forwarded, with the holder's current adapter position, to the listeners held by the owning
 * adapter.
 */
package com.pridelio.mall.livePlugin.message.view.adapter;

import android.view.View;

import com.pridelio.base.BaseAdapter;
import com.pridelio.mall.livePlugin.im.message.view.BaseMsgView;

import io.rong.imlib.model.Message;

public class MessageViewHolder extends BaseAdapter.RecyclerViewHolder<Message> implements View.OnLongClickListener, View.OnClickListener {

    private final BaseMsgView mMsgView;
    private BaseAdapter mAdapter;


    public MessageViewHolder(View view, BaseAdapter adapter) {
        super(view);
        mAdapter = adapter;
        // The view passed in must be a BaseMsgView, or this cast throws ClassCastException.
        mMsgView = (BaseMsgView) itemView;
        mMsgView.setOnLongClickListener(this);
        mMsgView.setOnClickListener(this);
    }

    @Override
    public void setData(Message data) {
        mMsgView.setContent(data.getContent());
    }

    @Override
    public boolean onLongClick(View v) {
        if (mAdapter.onItemLongclicklistener != null) {
            mAdapter.onItemLongclicklistener.onItemLongClick(v, getAdapterPosition());
        }
        // Returns true even when no listener is set, which consumes the long press so that no
        // click follows it.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (mAdapter.onItemclicklistener != null) {
            mAdapter.onItemclicklistener.onItemClick(v, getAdapterPosition());
        }
    }
}
