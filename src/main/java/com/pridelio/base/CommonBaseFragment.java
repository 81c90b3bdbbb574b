/*
 * Base fragment that builds its view once and reuses it. onCreateView inflates getLayoutId into
 * rootView on the first call and runs initView; later calls detach the cached view from its old
 * parent and return it. initData runs in onViewCreated each time a view is attached. mContext is
 * captured in onCreate and backs getContext and, outside router mode, getAppContext. Router mode
 * is read once from the "router_mode" argument when the RePlugin host is initialized, and makes
 * inflation and toasts use the plugin context. Like the activity base, it forwards successful
 * results to child fragments by reflection and finishes its activity on "finish_action".
 */
package com.pridelio.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pridelio.base.netstate.NetStateLayout;
import com.pridelio.base.toast.ToastManager;
import com.qihoo360.replugin.RePlugin;

import java.lang.reflect.Field;
import java.util.List;

public abstract class CommonBaseFragment extends Fragment implements BaseView, TokenReceiver.TokenReceiverListener {

    /**
     * The host activity, set in onCreate. It is null before then, and getContext returns it as it
     * is.
     */
    public Context mContext;

    protected abstract int getLayoutId();

    /**
     * 当前Fragment对应的根视图
     */
    private View rootView;

    /**
     * Null until onCreateView has run.
     */
    public View getRootview() {
        return rootView;
    }

    @Override
    public boolean isFinishing() {
        // With no activity attached there is nothing to finish, so the answer is false.
        if (getActivity() == null) {
            return false;
        }
        return getActivity().isFinishing();
    }

    protected abstract void initData();

    protected abstract void initView();

    /**
     * Returns null before the view exists. The generic return lets callers skip the cast.
     */
    public final <T extends View> T findViewById(int id) {
        if (getRootview() == null) {
            return null;
        }
        return getRootview().findViewById(id);
    }

    /**
     * Kept as a Boolean so that null means not yet computed. After the first call the cached value
     * is used, and later argument changes are ignored.
     */
    private Boolean routerMode;

    protected boolean isRouterMode() {
        if (routerMode == null) {
            try {
                // Any exception during the check counts as not being in router mode.
                this.routerMode = RePlugin.isHostInitialized() &&
                        getArguments() != null &&
                        getArguments().getBoolean("router_mode", false);
            } catch (Exception e) {
                routerMode = false;
            }
        }
        return routerMode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view survives view destruction, so initView runs once per fragment instance,
        // not once per view.
        if (rootView == null) {
            if (getLayoutId() != 0) {
                try {
                    // In router mode the layout is inflated through the plugin's context;
                    // otherwise the supplied inflater is used.
                    rootView = isRouterMode() ? LayoutInflater.from(RePlugin.getPluginContext()).inflate(getLayoutId(), container, false) :
                            inflater.inflate(getLayoutId(), container, false);

                } catch (Exception ex) {
                    // When inflation fails, the exception message is shown as large white centred
                    // text. The early return skips initView, but initData still runs in
                    // onViewCreated.
                    TextView textView = new TextView(getActivity());
                    rootView = textView;
                    textView.setText(ex.getMessage());
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(25);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    return rootView;
                }

            } else {
                // With a layout id of 0, a placeholder showing the class's simple name is used,
                // and initView still runs.
                TextView textView = new TextView(getActivity());
                rootView = textView;
                textView.setText(this.getClass().getSimpleName());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(25);
                textView.setTextColor(Color.parseColor("#ffffff"));
            }
            initView();
        }
        // A reused view may still belong to the previous container, and adding a view that has a
        // parent throws, so it is detached first.
        ViewGroup mViewGroup = (ViewGroup) rootView.getParent();
        if (mViewGroup != null) {
            mViewGroup.removeView(rootView);
        }
        return rootView;

    }

    public void finish() {
        if (getActivity() != null)
            getActivity().finish();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs for every view handed out, including the reused root, so initData can run more than
        // once per instance.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same rules as the activity: only RESULT_OK results on API 17 and above reach the child
        // fragments.
        if (resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //通过反射把结果分发给子 FragmentManager 中的各个 Fragment
                // (androidx.fragment 1.2 has no mActive: the NoSuchFieldException branch takes its
                // public list of fragments)
                Class FragmentManagerImpl = getChildFragmentManager().getClass();
                try {
                    Field mActive = FragmentManagerImpl.getDeclaredField("mActive");
                    mActive.setAccessible(true);
                    List<Fragment> allFragments = (List<Fragment>) mActive.get(getChildFragmentManager());
                    if (allFragments != null) {
                        for (Fragment fragment : allFragments) {
                            if (fragment != null) {
                                fragment.onActivityResult(requestCode, resultCode, data);
                            }

                        }
                    }
                } catch (NoSuchFieldException e1) {
                    for (Fragment fragment : getChildFragmentManager().getFragments()) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (ClassCastException ex) {
                    Class FragmentManagerImpl2 = getChildFragmentManager().getClass();
                    try {
                        Field mActive2 = FragmentManagerImpl2.getDeclaredField("mActive");
                        mActive2.setAccessible(true);
                        SparseArray<Fragment> arrayOfList = (SparseArray<Fragment>) mActive2.get(getChildFragmentManager());
                        if (arrayOfList != null) {
                            for (int i = 0, count = arrayOfList.size(); i < count; i++) {

                                // Walks the SparseArray by index and ignores its keys; null slots
                                // are skipped.
                                Fragment frag = arrayOfList.valueAt(i);
                                if (frag != null) {
                                    frag.onActivityResult(requestCode, resultCode, data);
                                }
                            }
                        }

                    } catch (NoSuchFieldException e1) {
                        e1.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (ClassCastException e2) {
                        for (Fragment fragment : getChildFragmentManager().getFragments()) {
                            fragment.onActivityResult(requestCode, resultCode, data);
                        }
                    }

                }
            }
        }
    }


    @Override
    public void showErrorToast(CharSequence message) {
        // Toasts use getAppContext, which is the plugin context in router mode and null outside it
        // until onCreate has run.
        ToastManager.getInstance().showErrorToast(getAppContext(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRightToast(CharSequence message) {
        ToastManager.getInstance().showRightToast(getAppContext(), message, Toast.LENGTH_SHORT);

    }

    @Override
    public void showWarningToast(CharSequence message) {
        ToastManager.getInstance().showWarningToast(getAppContext(), message, Toast.LENGTH_SHORT);

    }

    @Override
    public void onReceive(final Intent intent) {

        if ("finish_action".equals(intent.getAction())) {
            onFinishEvent(intent);
        }
    }

    protected void onFinishEvent(Intent action) {
        finish();
    }

    protected void onUserDisable() {
        finish();
    }

    @Override
    public void showFail() {

    }

    @Override
    public void showSuccess() {


    }

    @Override
    public Context getAppContext() {
        // In router mode the plugin context is returned instead of the application context.
        if (isRouterMode()) {
            return RePlugin.getPluginContext();
        } else {
            if (mContext != null) {
                return mContext.getApplicationContext();
            }
            return null;
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }


    @Override
    public NetStateLayout getNetStateLayout() {
        // Null until the view has been built, so callers such as addApiCallback skip the
        // state-layout calls.
        if (getRootview() != null) {
            return NetStateLayout.getNetStateLayout(getRootview());
        }
        return null;
    }
}
