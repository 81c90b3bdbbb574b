/*
 * Hosts the system permission dialog on behalf of PermissionUtils, which holds the callback. The
 * activity only asks, folds the answer into one yes or no, calls that callback and finishes.
 */
package com.pridelio.aop.android;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

/**
 * Invisible screen started by PermissionUtils: asks for the permissions in the "permissions" extra
 * and reports the answer to PermissionUtils' pending callback, then closes.
 */
public class PermissionsShadowActivity extends Activity {
    private static final int REQUEST_PERMISSIONS_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the request is already under way; its answer still comes here.
        if (savedInstanceState == null) {
            String[] permissions = getIntent().getStringArrayExtra("permissions");
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starting from length > 0 makes an empty answer, which Android gives when a request is
        // interrupted, count as a refusal. For example, results [granted, denied] end as false.
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        // The callback is read when the answer arrives. A null callback is skipped, but the screen
        // still closes.
        PermissionCallBack callBack = PermissionUtils.getInstance().mPermissionCallBack;
        if (callBack != null) {
            if (granted) {
                callBack.onSuccess();
            } else {
                callBack.onFail();
            }
        }
        finish();
    }
}
