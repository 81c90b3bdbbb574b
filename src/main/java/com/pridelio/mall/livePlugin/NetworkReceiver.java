/*
 * Receives broadcasts for the ACTION string and turns the intent extras into one of four status
 * codes for a single listener. The constructor stores the listener before registering itself with
 * the given context, so the listener is set before any broadcast arrives. Every broadcast is
 * logged by status and passed to the listener, even when the status matches the previous one.
 */
package com.pridelio.mall.livePlugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.pridelio.utils.LogUtils;

/**
 * Registers itself in the constructor and forwards the connectivity state of the system broadcast
 * to the listener: DISCONNECT with no network, else WIFI, MOIBLE or (another network) CONNECT.
 */
public class NetworkReceiver extends BroadcastReceiver {

    public static final int WIFI = 1;
    public static final int CONNECT = 2;
    public static final int DISCONNECT = -1;
    public static final int MOIBLE = 3;
    public static final String ACTION = "CONNECTIVITY_ACTION";

    NetworkListener mNetworkListener;

    public interface NetworkListener {
        void newWorkChange(int status);
    }

    public NetworkReceiver(NetworkListener networkListener, Context context) {
        mNetworkListener = networkListener;
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ACTION);
        context.registerReceiver(this, mFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing network-type extra yields -1, which matches neither WIFI nor MOBILE and so
        // maps to CONNECT unless the no-connectivity flag is set.
        int networkType = intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, -1);
        // The no-connectivity flag is checked first, so it wins over any network type in the same
        // intent.
        int status = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false) ? DISCONNECT
                : networkType == ConnectivityManager.TYPE_WIFI ? WIFI : networkType == ConnectivityManager.TYPE_MOBILE ? MOIBLE : CONNECT;
        switch (status) {

            case CONNECT:
                LogUtils.e("CONNECT");
                break;

            case MOIBLE:
                LogUtils.e("MOIBLE");
                break;

            case WIFI:
                LogUtils.e("WIFI");
                break;

            case DISCONNECT:
                LogUtils.e("DISCONNECT");
                break;
            case 111:
                break;

        }
        // Called after logging on every broadcast; a null listener means the broadcast is only
        // logged.
        if (mNetworkListener != null)
            mNetworkListener.newWorkChange(status);
    }
}
