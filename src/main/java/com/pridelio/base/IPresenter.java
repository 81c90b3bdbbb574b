/*
 * Presenter contract. Screens call the lifecycle methods from their own callbacks, and the other
 * methods attach delayed tasks and Rx subscriptions.
 */
package com.pridelio.base;

import android.os.Bundle;

import io.reactivex.disposables.Disposable;

/**
 * Presenter contract: work bound to the presenter's life, and the screen lifecycle it follows.
 */
public interface IPresenter {

    void addDelaYed(Runnable runnable);

    void addDelaYed(Runnable runnable, long time);

    void addSubscription(Disposable disposable);

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onStart();

    void onPause();

    void onStop();

    void onDestroy();
}
