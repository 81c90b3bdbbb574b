/*
 * Ties the presenter returned by createPresenter to the activity's lifecycle callbacks. A null
 * presenter is allowed; every forward then does nothing. The network state layout is also released
 * when the activity is destroyed.
 */
package com.pridelio.base;

import android.os.Bundle;

import com.pridelio.base.netstate.NetStateLayout;

/**
 * Screen with a presenter: the presenter is made before the screen builds its views (initView and
 * initData may use it) and follows the screen's lifecycle.
 */
public abstract class BaseActivity<P extends BasePresenter> extends CommonBaseActivity {

    protected P mBasePresenter;

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // createPresenter runs once per activity instance, so a re-created activity gets a fresh
        // presenter together with the saved state.
        mBasePresenter = createPresenter();
        if (mBasePresenter != null) {
            mBasePresenter.onCreate(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        // For start, resume, pause and stop, the presenter runs after super, so it sees the
        // activity already in that state.
        super.onStart();
        if (mBasePresenter != null) {
            mBasePresenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBasePresenter != null) {
            mBasePresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBasePresenter != null) {
            mBasePresenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mBasePresenter != null) {
            mBasePresenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // On destroy the presenter goes first, then the network state layout, and super last, so
        // both run while the activity is still whole.
        if (mBasePresenter != null) {
            mBasePresenter.onDestroy();
        }
        NetStateLayout netStateLayout = getNetStateLayout();
        if (netStateLayout != null) {
            netStateLayout.destroy();
        }
        super.onDestroy();
    }
}
