/*
 * Lists chat messages and picks a row view by the class of each message's content. The view type
 * is that class's hash code, which MessageViewFactory turns into a BaseMsgView wrapped in a
 * MessageViewHolder. New messages are appended at the end.
 */
package com.pridelio.mall.livePlugin.message.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pridelio.base.BaseAdapter;
import com.pridelio.mall.livePlugin.im.message.view.BaseMsgView;
import com.pridelio.mall.livePlugin.message.MsgView.MessageViewFactory;

import io.rong.imlib.model.Message;

public class MessageAdapter extends BaseAdapter<Message> {

    private final MessageViewFactory mMessageViewFactory;

    public MessageAdapter(Context context) {
        super(context);
        mMessageViewFactory = new MessageViewFactory(context);
    }

    @Override
    public int getItemViewType(int position) {
        // All messages whose content has the same class share one view type and reuse each other's
        // views.
        return getItem(position).getContent().getClass().hashCode();
    }

    public synchronized void addItem(Message message)
    {
        getData().add(message);
        notifyItemInserted(getData().size() - 1);
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {

        BaseMsgView baseMsgView = mMessageViewFactory.createMessageView(viewType);

        return new MessageViewHolder(baseMsgView, this);

    }
}
