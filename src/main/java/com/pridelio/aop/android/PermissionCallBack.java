/*
 * Callback interface with one outcome per request: all granted or not.
 */
package com.pridelio.aop.android;

/**
 * Answer to PermissionUtils.checkPermission: onSuccess when every permission is granted, else
 * onFail.
 */
public interface PermissionCallBack {
    void onSuccess();

    void onFail();
}
