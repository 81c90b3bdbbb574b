/*
 * Sends and relays a local finish broadcast. The static helpers post an Intent with FINISH_ACTION
 * through LocalBroadcastManager, optionally carrying a message under MESSAGE_INFO. A receiver
 * instance hands each Intent delivered to it to the listener given at construction.
 */
package com.pridelio.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class TokenReceiver extends BroadcastReceiver {
    public static final String FINISH_ACTION = "finish_action";
    public static final String MESSAGE_INFO = "message_info";
    private TokenReceiverListener mListener;

    public interface TokenReceiverListener {
        void onReceive(Intent intent);
    }

    /**
     * Does nothing when context is null; the Intent carries no extras, so a listener reading
     * MESSAGE_INFO gets null.
     */
    public static void sendFinishBroadcast(Context context) {
        if (context != null) {
            Intent data = new Intent();
            data.setAction(FINISH_ACTION);
            LocalBroadcastManager.getInstance(context).sendBroadcast(data);
        }
    }

    /**
     * Same as the one-argument form but adds msg under MESSAGE_INFO for the listener to read.
     */
    public static void sendFinishBroadcast(Context context, String msg) {
        if (context != null) {
            Intent data = new Intent();
            data.setAction(FINISH_ACTION);
            data.putExtra(MESSAGE_INFO, msg);
            LocalBroadcastManager.getInstance(context).sendBroadcast(data);
        }
    }

    public TokenReceiver(TokenReceiverListener listener) {
        this.mListener = listener;
        new IntentFilter().addAction(FINISH_ACTION);
    }

    /**
     * Passes the Intent on without checking its action; nothing happens when no listener was
     * given.
     */
    public void onReceive(Context context, Intent intent) {
        if (this.mListener != null) {
            this.mListener.onReceive(intent);
        }
    }
}
