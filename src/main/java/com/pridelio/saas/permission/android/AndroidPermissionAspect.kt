/*
 * Intercepts the execution of any method annotated with AndroidRuntimePermission and routes it
 * through a permission check instead of calling proceed itself. The advice derives a Context from
 * the intercepted object. It then passes that Context, a CheckPermissionCallBack wrapping the join
 * point, and the annotation's permissions to PermissionUtils. The companion creates a single
 * instance when it initializes and exposes it through aspectOf and hasAspect.
 */
package com.pridelio.saas.permission.android

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.view.View

import com.pridelio.aop.android.PermissionUtils
import com.pridelio.aop.annotation.AndroidRuntimePermission
import com.pridelio.base.BasePresenter

import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.reflect.MethodSignature

/**
 * android运行时权限，拦截类
 */

@Aspect
class AndroidPermissionAspect {
    companion object {
        @JvmField
        var `ajc$perSingletonInstance` : AndroidPermissionAspect? = null

        @JvmStatic
        fun aspectOf() : AndroidPermissionAspect {
            // When creation failed, the instance is still null, so aspectOf throws
            // NoAspectBoundException carrying the stored cause instead of returning null.
            if (AndroidPermissionAspect.`ajc$perSingletonInstance` == null) {
                throw NoAspectBoundException("com.pridelio.saas.permission.android.AndroidPermissionAspect", AndroidPermissionAspect.`ajc$initFailureCause`)
            }
            return AndroidPermissionAspect.`ajc$perSingletonInstance`!!
        }

        @JvmStatic
        fun hasAspect() : Boolean {
            return AndroidPermissionAspect.`ajc$perSingletonInstance` != null
        }

        private var `ajc$initFailureCause` : Throwable? = null

        /**
         * Any Throwable from creating the instance is caught and stored rather than thrown, so the
         * failure only surfaces later through aspectOf.
         */
        init {
            try {
                `ajc$postClinit`()
            } catch (e : Throwable) {
                `ajc$initFailureCause` = e
            }

        }

        private fun `ajc$postClinit`() {
            `ajc$perSingletonInstance` = AndroidPermissionAspect()
        }
    }

    /**
     * The pointcut matches execution of annotated methods with any return type, name and
     * parameters.
     */
    @Around("execution(@com.pridelio.aop.annotation.AndroidRuntimePermission * *(..))")
    fun doPermission(proceedingJoinPoint: ProceedingJoinPoint) {
        //获取方法签名
        var signature = proceedingJoinPoint.signature as MethodSignature
        //获取该方法上的注解
        var androidRuntimePermission = signature.method.getAnnotation(AndroidRuntimePermission::class.java)
        //根据目标对象取得Context
        val context: Context
        val target = proceedingJoinPoint.target
        // Activity and View supply a Context directly, both Fragment kinds use their host
        // activity, and any other target throws RuntimeException.
        when (target) {
            is Activity -> {
                context = target
            }
            is BasePresenter<*> -> {
                context = target.context
                checkPermission(context, proceedingJoinPoint, androidRuntimePermission)
                return
            }
            is Fragment -> {
                context = target.activity
            }
            is View -> {
                context = target.context
            }
            is androidx.fragment.app.Fragment -> {
                context = target.activity as Context
            }
            else -> {
                throw RuntimeException("@AndroidRuntimePermission Must be used in Activity or Presenter")
            }
        }

        checkPermission(context, proceedingJoinPoint, androidRuntimePermission)
    }

    private fun checkPermission(target: Context, proceedingJoinPoint: ProceedingJoinPoint, androidRuntimePermission: AndroidRuntimePermission) {
        //多个权限申请
        PermissionUtils.getInstance().checkPermission(target, CheckPermissionCallBack(proceedingJoinPoint), *androidRuntimePermission.value)
    }
}
