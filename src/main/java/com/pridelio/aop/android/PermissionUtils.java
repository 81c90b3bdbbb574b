/*
 * Checks Android runtime permissions through one shared instance. checkPermission keeps the
 * caller's callback, then passes the names to filterPermissions to find the ones not yet granted.
 * If none are left, it calls onSuccess right away. Otherwise it starts PermissionsShadowActivity
 * and passes the ungranted names as the "permissions" extra. Only one callback is held at a time,
 * so a new check replaces the one before it, and cancelCallBack clears it.
 */
package com.pridelio.aop.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PermissionUtils {
    /**
     * Created eagerly, and the constructor is private, so getInstance always returns this same
     * object.
     */
    private static PermissionUtils instance = new PermissionUtils();
    public static PermissionUtils getInstance() {
        return instance;
    }
    /**
     * Package-private, so other classes in this package can read it. It is overwritten by each
     * checkPermission call.
     */
    PermissionCallBack mPermissionCallBack;
    private PermissionUtils() {

    }
    //取消回调
    public void cancelCallBack() {
        mPermissionCallBack = null;
    }
    /**
     * @param context                    上下文
     * @param permissionCallBack         回调接口
     * @param permissions                权限列表
     */
    public void checkPermission(Context context, PermissionCallBack permissionCallBack, String... permissions) {
        // Stored before filtering, so it is set even when onSuccess fires at once.
        mPermissionCallBack = permissionCallBack;
        String[] needPermissions = filterPermissions(context, permissions);
        // Every name is already granted, for example a check of one permission the app already
        // has. onSuccess runs at once and no activity is started.
        if (needPermissions.length == 0) {
            if (permissionCallBack != null) {
                permissionCallBack.onSuccess();
            }
        } else {
            if (context != null) {
                Intent intent = new Intent(context, PermissionsShadowActivity.class);
                intent.putExtra("permissions", needPermissions);
                context.startActivity(intent);
            }
        }
    }
    /**
     * @param context         上下文
     * @param permissionArray 需要检查的权限列表
     * @return java.lang.String[]   尚未授予的权限
     * @brief 筛选出尚未授予的权限
     */
    String[] filterPermissions(Context context, String[] permissionArray) {
        // Keeps the input order and any duplicates. For {A, B, A} where only A is ungranted, the
        // result is {A, A}.
        ArrayList<String> needPermissionList = new ArrayList<String>();
        for (String s : permissionArray) {
            if (ContextCompat.checkSelfPermission(context, s) != PackageManager.PERMISSION_GRANTED) {
                needPermissionList.add(s);
            }
        }
        // The result has exactly the ungranted count, so it is an empty array when all names are
        // granted.
        String[] permission = new String[needPermissionList.size()];
        for (int i = 0; i < needPermissionList.size(); i++) {
            permission[i] = needPermissionList.get(i);
        }
        return permission;
    }
}
