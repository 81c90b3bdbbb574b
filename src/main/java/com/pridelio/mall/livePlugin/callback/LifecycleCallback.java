/*
 * Declares create, resume, pause and destroy hooks for implementers.
 */
package com.pridelio.mall.livePlugin.callback;

public interface LifecycleCallback {
    void onResume();
    void onPause();
    void onCreate();
    void onDestroy();
}
