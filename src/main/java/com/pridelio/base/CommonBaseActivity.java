/*
 * Base activity for plugin screens. onCreate wraps the subclass layout in a shared root layout
 * with a title bar, hides the title, divider and back button according to theme flags, and makes
 * the status bar transparent. It then calls initTitleBar, initView and initData in that order. A
 * local broadcast receiver for "finish_action" lets any screen be closed by broadcast; it is
 * registered in onCreate and unregistered in onDestroy. The class also supplies BaseView's toasts
 * and NetStateLayout, hides the soft keyboard on touch, back and finish, and forwards successful
 * activity results to its fragments by reflection.
 */
package com.pridelio.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pridelio.base.netstate.NetStateLayout;
import com.pridelio.base.plugin.R;
import com.pridelio.base.toast.ToastManager;
import com.pridelio.base.toolbar.ToolBarListener;
import com.pridelio.utils.CommonUtils;
import com.pridelio.utils.StatusBarUtil;
import com.pridelio.utils.SystemBarUtils;
import com.qihoo360.replugin.loader.a.PluginFragmentActivity;

import java.lang.reflect.Field;
import java.util.List;

public abstract class CommonBaseActivity extends PluginFragmentActivity implements BaseView, TokenReceiver.TokenReceiverListener, ToolBarListener {


    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    /**
     * Created and registered in onCreate, released in onDestroy.
     */
    private TokenReceiver mReceiver;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);

    }

    //是否为透明主题，默认不是
    protected boolean isTransparentTheme() {
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();


    protected abstract void initTitleBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and setContentView, because window features cannot be
        // requested once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.style.Base_Theme, typedValue, true);
        int[] attribute = new int[]{
                R.attr.isHaveTitle,
                R.attr.isHaveBack,
                R.attr.isHaveTitle_Line
        };

        TypedArray array = getTheme().obtainStyledAttributes(typedValue.resourceId, attribute);
        // Each flag defaults to false when the style leaves it unset, which hides the matching
        // view below.
        boolean isHaveTitle = array.getBoolean(0, false);
        boolean isHaveBack = array.getBoolean(1, false);
        boolean isHaveTitle_Line = array.getBoolean(2, false);

        // The TypedArray is returned to the pool here, so it must not be read after this line.
        array.recycle();

        // The root is inflated without a parent. The subclass layout is attached into
        // root_content_view, and a getLayoutId of 0 leaves that container empty.
        View root_View = LayoutInflater.from(this).inflate(isTransparentTheme() ?
                R.layout.root_layout_transparent :
                R.layout.root_layout, null);
        FrameLayout root_content_view = (FrameLayout) root_View.findViewById(R.id.root_content_view);

        if (getLayoutId() != 0) {
            LayoutInflater.from(this).inflate(getLayoutId(), root_content_view, true);
        }
        setContentView(root_View);
        if (!isHaveTitle) {
            root_View.findViewById(R.id.tittlebar).setVisibility(View.GONE);
        }
        if (!isHaveTitle_Line) {
            root_View.findViewById(R.id.view_line).setVisibility(View.GONE);
        }
        if (!isHaveBack) {
            root_View.findViewById(R.id.toolbar_left).setVisibility(View.GONE);
        }
        // Subclasses return false from isTranslucentStatus to keep the system's own status bar.
        if (isTranslucentStatus()) {
            setStatusBar();
        }
        // initData runs last, after the views exist and the finish receiver is registered.
        initTitleBar();
        initView();
        StatusBarUtil.setStatusBarLightMode(getWindow());

        mReceiver = new TokenReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish_action");
        // Registered with LocalBroadcastManager, so only broadcasts sent in this app process
        // through that manager reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        initData();

    }

    protected boolean isTranslucentStatus() {
        return true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed. Tapping empty space
        // therefore hides the keyboard.
        CommonUtils.hideKeyBoard(this);
        return super.onTouchEvent(event);
    }

    @Override
    public void finish() {
        CommonUtils.hideKeyBoard(this);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        CommonUtils.hideKeyBoard(this);
        super.onBackPressed();
    }

    /**
     * 设置透明状态栏
     *
     * @param on
     */
    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only FLAG_TRANSLUCENT_STATUS is toggled; all other window flags keep their values.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }

        win.setAttributes(winParams);
    }

    public void setStatusBar() {
        // On API 19 and above, the status bar is made translucent and both bars are tinted with a
        // fully transparent colour.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarUtils tintManager = new SystemBarUtils(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintResource(Color.parseColor("#00000000"));
            tintManager.setTintColor(Color.parseColor("#00000000"));
        }
        // Called on every API level; the method checks for API 24 itself.
        supportAndroidNTransparentStatusBar();
    }

    /**
     * Android 7.0 及以上通过反射去掉状态栏的半透明底色
     */
    private void supportAndroidNTransparentStatusBar() {
        int apiLevel = android.os.Build.VERSION.SDK_INT;
        try {
            if (apiLevel >= 24) {
                Window window = getWindow();
                // Reads a private field of the decor view by reflection. Any failure is swallowed,
                // leaving the system's default status-bar scrim.
                @SuppressLint("PrivateApi") Field field = window.getDecorView().getClass().getDeclaredField(
                        "mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(window.getDecorView(), Color.TRANSPARENT);  //改为透明
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showFail() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }


    @Override
    public void showErrorToast(CharSequence message) {
        ToastManager.getInstance().showErrorToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRightToast(CharSequence message) {
        ToastManager.getInstance().showRightToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showWarningToast(CharSequence message) {
        ToastManager.getInstance().showWarningToast(this, message, Toast.LENGTH_SHORT);
    }

    /**
     * Returns the activity itself, whereas getAppContext returns the application context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onReceive(Intent intent) {
        // Reacts only to the action registered in onCreate. Subclasses override onFinishEvent to
        // do something other than finish.
        if ("finish_action".equals(intent.getAction())) {
            onFinishEvent(intent);
        }

    }

    protected void onFinishEvent(Intent action) {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded, and only on API 17 and above; cancelled results
        // stop at the activity.
        if (resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //通过反射把结果分发给 FragmentManager 中的各个 Fragment
                Class FragmentManagerImpl = getSupportFragmentManager().getClass();
                try {
                    // The mActive field has been a List in some support library builds and a
                    // SparseArray in others; the ClassCastException branch retries reading it as a
                    // SparseArray.
                    // androidx.fragment 1.2 has no such field: the NoSuchFieldException branch takes
                    // its public list of fragments.
                    Field mActive = FragmentManagerImpl.getDeclaredField("mActive");
                    mActive.setAccessible(true);
                    // If mActive holds a SparseArray, this cast throws ClassCastException and the
                    // SparseArray branch below takes over.
                    List<Fragment> allFragments = (List<Fragment>) mActive.get(getSupportFragmentManager());
                    if (allFragments != null) {
                        for (Fragment fragment : allFragments) {
                            if (fragment != null) {
                                fragment.onActivityResult(requestCode, resultCode, data);
                            }

                        }
                    }
                } catch (NoSuchFieldException e1) {
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (ClassCastException ex) {
                    Class FragmentManagerImpl2 = getSupportFragmentManager().getClass();
                    try {
                        Field mActive2 = FragmentManagerImpl2.getDeclaredField("mActive");
                        mActive2.setAccessible(true);
                        SparseArray<Fragment> arrayOfList = (SparseArray<Fragment>) mActive2.get(getSupportFragmentManager());
                        if (arrayOfList != null) {
                            // Walks the SparseArray by index and ignores its keys; null slots are
                            // skipped.
                            for (int i = 0, count = arrayOfList.size(); i < count; i++) {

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
                        // Used when mActive exists but is neither a List nor a SparseArray.
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            fragment.onActivityResult(requestCode, resultCode, data);
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onLeftClick() {
        // The toolbar's left button closes the screen by default.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public final NetStateLayout getNetStateLayout() {
        return NetStateLayout.getNetStateLayout(this);
    }


}
