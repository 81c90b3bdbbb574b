/*
 * DialogFragment that meets the BaseView contract. Its feedback and toast methods do nothing. Only
 * isFinishing and finish forward to the host activity. getNetStateLayout and getAppContext return
 * null, so callers must handle null.
 */
package com.pridelio.base;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.pridelio.base.netstate.NetStateLayout;

public class BaseDialogFragment<P extends BasePresenter> extends DialogFragment implements BaseView {

    @Override
    public void showSuccess() {
    }

    @Override
    public void showFail() {
    }

    @Override
    public void showErrorToast(CharSequence info) {
    }

    @Override
    public void showRightToast(CharSequence info) {
    }

    @Override
    public void showWarningToast(CharSequence info) {
    }

    @Override
    public boolean isFinishing() {
        // A fragment with no activity, for example one that is detached, reports false rather than
        // throwing.
        if (getActivity() == null) {
            return false;
        }
        return getActivity().isFinishing();
    }

    @Override
    public NetStateLayout getNetStateLayout() {
        return null;
    }

    @Override
    public Context getAppContext() {
        return null;
    }

    @Override
    public void finish() {
        // Does nothing when the fragment has no activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
