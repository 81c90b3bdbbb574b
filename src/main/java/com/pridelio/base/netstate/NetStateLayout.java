/*
 * A FrameLayout that switches between its own XML children, a loading view and a network-error
 * view. init reads the shared NetStateConfig and inflates the two state layouts it names. It wires
 * the error layout's button to the reconnect callback and the loading view's timeout to
 * showNetWorkError. onFinishInflate records the XML children as content and appends the state
 * views hidden, so it must run before the show methods. Once showContent has run, the loading and
 * error views can no longer be shown.
 */
package com.pridelio.base.netstate;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class NetStateLayout extends FrameLayout {
    /**
     * Holds the children present when inflation finished; views added later are not toggled by the
     * show methods.
     */
    private View[] contentViews;
    /**
     * Set by showContent and never cleared, so the loading, error and timeout paths stop working
     * after the first content display.
     */
    private boolean isInit;
    private LoadingView loadingView;
    private NetStateConfig netStateConfig;
    private View netWorkErrorView;
    NetStateReConnectCallBack reConnectCallBack;
    private NetState state;

    public enum NetState {
        DATA,
        LOADING,
        NET_WORK_ERROR,
        DEFAULT
    }

    /**
     * Relies on the tag set in init; returns null when no such view exists in the subtree.
     */
    public static NetStateLayout getNetStateLayout(View view) {
        return (NetStateLayout) view.findViewWithTag("NetStateLayout");
    }

    public static NetStateLayout getNetStateLayout(Activity activity) {
        return (NetStateLayout) activity.getWindow().getDecorView().findViewWithTag("NetStateLayout");
    }

    public void setReConnectCallBack(NetStateReConnectCallBack reConnectCallBack) {
        this.reConnectCallBack = reConnectCallBack;
    }

    private void init() {
        this.state = NetState.DEFAULT;
        this.netStateConfig = NetStateConfig.getNetStateConfig();
        setTag("NetStateLayout");
        if (this.netStateConfig != null) {
            // A zero id means no error view; onFinishInflate then attaches neither state view, not
            // even the loading one.
            if (this.netStateConfig.layout_net_work_error != 0) {
                this.netWorkErrorView = LayoutInflater.from(getContext()).inflate(this.netStateConfig.layout_net_work_error, null);
                if (this.netStateConfig.btn_net_work_error != 0) {
                    View view = this.netWorkErrorView.findViewById(this.netStateConfig.btn_net_work_error);
                    if (view != null) {
                        view.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                if (NetStateLayout.this.reConnectCallBack != null) {
                                    NetStateLayout.this.reConnectCallBack.reConnect();
                                }
                            }
                        });
                    }
                }
            }
            // No zero check here, and the layout root must be a LoadingView or the cast throws
            // ClassCastException.
            this.loadingView = (LoadingView) LayoutInflater.from(getContext()).inflate(this.netStateConfig.layout_net_work_loading, null);
            this.loadingView.setOnTimeOutListener(new LoadingView.OnTimeOutListener() {
                public void onTimeOut() {
                    // A timeout shows the error only while content has never been shown.
                    if (!NetStateLayout.this.isInit) {
                        NetStateLayout.this.showNetWorkError();
                    }
                }
            });
        }
    }

    public NetStateLayout(Context context) {
        super(context);
        init();
    }

    public NetStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // Built only on the first pass, before the state views are added below, so they never
        // count as content.
        if (this.contentViews == null) {
            this.contentViews = new View[getChildCount()];
            for (int i = 0; i < getChildCount(); i++) {
                this.contentViews[i] = getChildAt(i);
            }
        }
        // Attaches both state views only when both exist and the error view has no parent yet,
        // which keeps a repeated pass from adding them twice.
        if (!(this.netWorkErrorView == null || this.loadingView == null || this.netWorkErrorView.getParent() != null)) {
            addView(this.netWorkErrorView);
            addView(this.loadingView);
        }
        if (this.netWorkErrorView != null) {
            this.netWorkErrorView.setVisibility(View.GONE);
        }
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Also sets isInit, so a later refresh cannot bring back the loading or error view.
     */
    public void showContent() {
        if (this.state != NetState.DATA) {
            this.isInit = true;
            if (this.loadingView != null) {
                this.loadingView.setVisibility(View.GONE);
            }
            if (this.netWorkErrorView != null) {
                this.netWorkErrorView.setVisibility(View.GONE);
            }
            if (this.contentViews != null) {
                for (int i = 0; i < this.contentViews.length; i++) {
                    this.contentViews[i].setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void showNetWorkError() {
        if (this.state != NetState.NET_WORK_ERROR && !this.isInit) {
            if (this.loadingView != null) {
                this.loadingView.setVisibility(View.GONE);
            }
            if (this.netWorkErrorView != null) {
                this.netWorkErrorView.setVisibility(View.VISIBLE);
            }
            if (this.contentViews != null) {
                for (int i = 0; i < this.contentViews.length; i++) {
                    this.contentViews[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Has no effect after showContent; before that, it hides the error view and all content views.
     */
    public void showLoadingView() {
        if (this.state != NetState.LOADING && !this.isInit) {
            if (this.loadingView != null) {
                this.loadingView.setVisibility(View.VISIBLE);
            }
            if (this.netWorkErrorView != null) {
                this.netWorkErrorView.setVisibility(View.GONE);
            }
            if (this.contentViews != null) {
                for (int i = 0; i < this.contentViews.length; i++) {
                    this.contentViews[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Delegates to the loading view, so nothing happens when no config created one.
     */
    public void destroy() {
        if (this.loadingView != null) {
            this.loadingView.destroy();
        }
    }
}
