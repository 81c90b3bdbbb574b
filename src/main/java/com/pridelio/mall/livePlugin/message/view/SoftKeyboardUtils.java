/*
 * Detects the soft keyboard by watching global layout passes on a given view. The constructor
 * installs two listeners. A one-shot listener reports the keyboard height through onShowedHeight
 * the first time more than a third of the screen lies below the visible frame, then removes
 * itself. A lasting listener reports shown or hidden through isShow on every layout pass.
 * onDestory removes only the lasting listener.
 */
package com.pridelio.mall.livePlugin.message.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class SoftKeyboardUtils {
    private  int mScreenHeight;
    /**
     * True until the first keyboard height is reported; it blocks any second height callback.
     */
    private boolean isFirst = true;
    private SoftKeyboardCallback mCallback;
    private ViewTreeObserver.OnGlobalLayoutListener    onGlobalLayoutListener;
    private Activity mContext;
    private View mRootView;

    //监听键盘状态后的回调接口
    public interface SoftKeyboardCallback {
        //监听是否显示
        void isShow(boolean isShow);

        //如果显示则得到键盘的高度
        void onShowedHeight(int height);
    }

    public SoftKeyboardUtils(Activity context,View view,SoftKeyboardCallback callback){
        this.mContext = context;
        this.mRootView = view;
        this.mCallback =callback;
        // The height listener is not kept in a field, so onDestory cannot remove it; only the
        // listener returned on the next line is stored.
        getSoftKeyboardHeight(view);
        onGlobalLayoutListener = doMonitorSoftKeyWord(view);
    }


    /**
     * 获取软键盘高度
     * @param rootView
     */
    public void getSoftKeyboardHeight(final View rootView){
        //当键盘弹出隐藏的时候会 调用此方法。
        final ViewTreeObserver.OnGlobalLayoutListener listener =  new ViewTreeObserver.OnGlobalLayoutListener()  {
            @Override
            public void onGlobalLayout()    {
            if (isFirst) {
                final Rect rect = new Rect();
                //获取root在窗体的可视区域
                mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = getScreenHeight() - rect.bottom;
                //若不可视区域高度大于1/3屏幕高度，则键盘显示
                boolean isKeyboardShowing = rootInvisibleHeight > getScreenHeight()/3;
                // E.g. a screen height of 1920 and a visible bottom of 1100 give 820 hidden
                // pixels, which exceeds 640, so 820 is reported as the keyboard height.
                if (isKeyboardShowing){
                    isFirst = false;
                    //键盘高度
                    mCallback.onShowedHeight(rootInvisibleHeight);
                    //获取到键盘高度后,移除这个监听
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);

    }

    /**
     * 每次键盘显示与隐藏都会调用此方法
     * @param rootView
     */
    public ViewTreeObserver.OnGlobalLayoutListener doMonitorSoftKeyWord(final View rootView) {
        ViewTreeObserver.OnGlobalLayoutListener listener =  new ViewTreeObserver.OnGlobalLayoutListener()  {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取root在窗体的可视区域
                rootView.getWindowVisibleDisplayFrame(rect);
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = rootView.getRootView().getHeight() - rect.bottom;
                //若不可视区域高度大于1/3根视图高度，则键盘显示
                boolean isKeyboardShowing = rootInvisibleHeight > (rootView.getRootView().getHeight())/3;
                // Fires on every layout pass, so callers can receive the same state repeatedly;
                // the threshold uses the root view's height, not the cached screen height.
                mCallback.isShow(isKeyboardShowing);
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        return listener;
    }


    public void onDestory (){
        // Removes the show/hide listener only; the height listener stays attached until the
        // keyboard is first seen.
        mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);

    }

    private int getScreenHeight() {
        // The height is read once and cached; a zero result is queried again on the next call.
        if (mScreenHeight > 0) {
            return mScreenHeight;
        }
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mScreenHeight = manager.getDefaultDisplay().getHeight();
        return mScreenHeight;
    }
 }
