/*
 * A one-method callback; reConnect carries no data, so the implementer must know what to reload.
 */
package com.pridelio.base.netstate;

/**
 * Called when the user taps the retry button of the network error view.
 */
public interface NetStateReConnectCallBack {
    void reConnect();
}
