/*
 * Process-wide singleton, created when the class loads, that pairs a worker pool with a
 * main-thread poster for the payment code.
 */
package com.pridelio.pay;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the callback of the WeChat payment under way (only the latest), runs blocking payment
 * calls on a worker thread and posts their outcome back to the UI thread.
 */
public class FrameWorkCallBackHandler {

    private static final FrameWorkCallBackHandler instance = new FrameWorkCallBackHandler();

    /**
     * A cached pool starts threads as needed and reuses idle ones, so one blocking call never
     * waits behind another.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private WxFrameWorkPayCallBack wxFrameWorkPayCallBack;

    public static FrameWorkCallBackHandler getInstance() {
        return instance;
    }

    /**
     * Each call replaces the previous callback.
     */
    public void setWxFrameWorkPayCallBack(WxFrameWorkPayCallBack wxFrameWorkPayCallBack) {
        this.wxFrameWorkPayCallBack = wxFrameWorkPayCallBack;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public void runUiThread(Runnable runnable) {
        // Posting always queues the task, even when called from the main thread, so it runs after
        // the current message and not inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
