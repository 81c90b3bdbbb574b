/*
 * Wraps the intercepted join point so the permission flow can resume the held-back method later.
 */
package com.pridelio.saas.permission.android;

import com.pridelio.aop.android.PermissionCallBack;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Runs the method held back by AndroidPermissionAspect once its permissions are granted; on a
 * refusal the method does not run.
 */
public class CheckPermissionCallBack implements PermissionCallBack {
    private final ProceedingJoinPoint joinPoint;

    public CheckPermissionCallBack(ProceedingJoinPoint joinPoint) {
        this.joinPoint = joinPoint;
    }

    @Override
    public void onSuccess() {
        // proceed declares Throwable, so runtime exceptions and errors are rethrown as they are
        // and checked ones are wrapped in RuntimeException. The method's return value is dropped.
        try {
            joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    @Override
    public void onFail() {
    }
}
