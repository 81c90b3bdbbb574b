/*
 * Pauses a live pusher and mutes a live player during a phone call, then resumes and unmutes them
 * when the line goes idle. Only weak references to both are held, so this listener does not keep
 * them alive. Call startListen to subscribe to call-state changes and endListen to stop. A pusher
 * or player that was passed as null or has since been cleared is skipped.
 */
package com.pridelio.mall.livePlugin.callback;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;

import java.lang.ref.WeakReference;

public class TXPhoneStateListener extends PhoneStateListener {

    private TelephonyManager manager;
    WeakReference<TXLivePusher> mPusher;
    WeakReference<TXLivePlayer> mPlayer;

    public TXPhoneStateListener(Context context,TXLivePusher pusher, TXLivePlayer player) {
        mPusher = new WeakReference<>(pusher);
        mPlayer = new WeakReference<>(player);
        // Looks up the telephony service through the application context rather than the caller's
        // context.
        manager = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void startListen(){
        manager.listen(this, LISTEN_CALL_STATE);
    }

    public void endListen(){
        manager.listen(this, LISTEN_NONE);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // Each reference is read once per callback, so both checks below use the same snapshot.
        TXLivePusher livePusher = mPusher.get();
        TXLivePlayer livePlayer = mPlayer.get();
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                if (livePusher != null) {
                    livePusher.pausePusher();
                }
                if (livePlayer != null) {
                    livePlayer.setMute(true);
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (livePusher != null) {
                    livePusher.pausePusher();
                }
                if (livePlayer != null) {
                    livePlayer.setMute(true);
                }
                break;
            // Resumes and unmutes whenever the line is idle, including when no earlier call paused
            // anything.
            case TelephonyManager.CALL_STATE_IDLE:
                if (livePusher != null) {
                    livePusher.resumePusher();
                }
                if (livePlayer != null) {
                    livePlayer.setMute(false);
                }
                break;
        }
    }
}
