/*
 * Lifecycle glue for the live room's bottom-panel dialogs. Android calls onCreate, then
 * onCreateDialog, onCreateView and onViewCreated, so createPresenter runs before getLayoutId.
 * initView runs before initData, and mRootView is already set when both run. Every lifecycle
 * callback after onCreate is forwarded to the presenter, and each forward allows for a null
 * presenter.
 */
package com.pridelio.mall.livePlugin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.pridelio.base.BasePresenter;
import com.pridelio.base.netstate.NetStateLayout;
import com.pridelio.base.toast.ToastManager;
import com.pridelio.mall.livePlugin.R;

/**
 * Base of the live room's dialogs: a panel at the bottom of the screen (as wide as the screen) showing
 * the getLayoutId layout, set up with initView and then initData once the view exists. It keeps a
 * presenter (made in onCreate) that follows the dialog's lifecycle. Its toasts are shown for real.
 */
public abstract class BaseDialogFragment<P extends BasePresenter> extends com.pridelio.base.BaseDialogFragment<P> {

    protected P mBasePresenter;
    protected Activity mActivity;
    /**
     * Set in onCreateView and null before then; getNetStateLayout checks for that.
     */
    protected View mRootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract P createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects dialogs created after it, so it must run here, before
        // onCreateDialog builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.BottomSelectDialog);
        // A subclass may return null, and every forward below checks for that.
        mBasePresenter = createPresenter();
        if (mBasePresenter != null) {
            mBasePresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Pins the panel to the bottom edge and stretches it to full width, with its height
            // fitting the content; otherwise the dialog keeps the default centred placement and
            // the theme's width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView has already returned at this point, so subclasses can find their views
        // through mRootView.
        initView();
        initData();
    }

    /**
     * Shows another dialog beside this one (on the same fragment manager), so this one may be
     * dismissed right after.
     */
    public void showDialogFragment(DialogFragment dialog, String tag) {
        // The parent manager is used rather than this fragment's child manager, so the new
        // dialog's lifetime is not tied to this one.
        dialog.show(getParentFragmentManager(), tag);
    }

    @Override
    public void onStart() {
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
        // The presenter is torn down before super.onDestroy, while the fragment is still fully
        // alive.
        if (mBasePresenter != null) {
            mBasePresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showErrorToast(CharSequence info) {
        ToastManager.getInstance().showErrorToast(getContext(), info, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRightToast(CharSequence info) {
        ToastManager.getInstance().showRightToast(getContext(), info, Toast.LENGTH_SHORT);
    }

    @Override
    public void showWarningToast(CharSequence info) {
        ToastManager.getInstance().showWarningToast(getContext(), info, Toast.LENGTH_SHORT);
    }

    @Override
    public Context getAppContext() {
        // Returns null once the fragment is detached, because getContext is then null.
        return getContext() == null ? null : getContext().getApplicationContext();
    }

    @Override
    public NetStateLayout getNetStateLayout() {
        // Null before the view exists; otherwise the lookup starts from mRootView.
        return mRootView == null ? null : NetStateLayout.getNetStateLayout(mRootView);
    }
}
