/*
 * Ties the presenter returned by createPresenter to the fragment's lifecycle callbacks. A null
 * presenter is allowed and skips every forward. The network state layout is released in onDestroy.
 */
package com.pridelio.base;

import android.os.Bundle;

import com.pridelio.base.netstate.NetStateLayout;

/**
 * Fragment with a presenter: the presenter is made in onCreate, before the views are built (initView
 * and initData may use it), and follows the fragment's lifecycle.
 */
public abstract class BaseFragment<P extends BasePresenter> extends CommonBaseFragment {

    protected P mBasePresenter;

    public abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike BaseActivity, the presenter is made after super.onCreate. That still works
        // because a fragment builds its views later, in onCreateView.
        mBasePresenter = createPresenter();
        if (mBasePresenter != null) {
            mBasePresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        // Start, resume, pause and stop reach the presenter after super, so it sees the fragment
        // already in the new state.
        super.onStart();
        if (mBasePresenter != null) {
            mBasePresenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBasePresenter != null) {
            mBasePresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBasePresenter != null) {
            mBasePresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBasePresenter != null) {
            mBasePresenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the network state layout, and super runs last.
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
