/*
 * Wraps every method annotated with @Login: doPermission takes an Android Context from the object
 * the method runs on, then checkPermission asks a LoginInterceptor whether to block the call. If
 * the interceptor lets the call through, the original method body runs. Otherwise the body is
 * skipped, and the user is either sent to the login screen in the user plugin package or shown a
 * message. The companion object holds one shared instance, built when the class initializes, and
 * aspectOf returns it.
 */
package com.pridelio.aop.aspect

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import com.pridelio.aop.annotation.Login
import com.pridelio.aop.interceptor.LoginInterceptor
import com.pridelio.base.BasePresenter
import com.pridelio.router.Router

import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.reflect.MethodSignature
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect

@Aspect
class LoginAspect {
    @Around("execution(@com.pridelio.aop.annotation.Login * *(..))")
    fun doPermission(proceedingJoinPoint: ProceedingJoinPoint) {
        val signature = proceedingJoinPoint.signature as MethodSignature
        // The annotation instance is read from the reflected method and passed unchanged to every
        // interceptor call in checkPermission.
        val permission = signature.method.getAnnotation(Login::class.java)

        // 从切点目标中取得 Context
        val `object` = proceedingJoinPoint.target
        // Nullable because Fragment.activity returns null when the fragment is not attached, and
        // that null is passed on as is.
        val context: Context?
        context = if (`object` is Activity) {
            // Activity is tested first because it is itself a Context; a receiver matching none of
            // the four branches fails with the exception below instead of running the method.
            `object` as Activity
        } else if (`object` is BasePresenter<*>) {
            `object`.context
        } else if (`object` is Fragment) {
            `object`.activity
        } else if (`object` is View) {
            `object`.context
        } else {
            throw RuntimeException("@Login Must be used in Activity or Presenter Fragment")
        }

        checkPermission(context, proceedingJoinPoint, permission)
    }

    /**
     * 授权检测
     *
     * @param proceedingJoinPoint
     * @param login
     * @throws Throwable
     */
    @Throws(Throwable::class)
    private fun checkPermission(
        target: Context?,
        proceedingJoinPoint: ProceedingJoinPoint,
        login: Login
    ) {
        val loginInterceptor =
            LoginInterceptor(target, Router.getInstance())
        // The original method body runs only when intercept() returns false; the early return
        // keeps the redirect branch from also firing.
        if (!loginInterceptor.intercept()) {
            proceedingJoinPoint.proceed()
            return
        }
        if (loginInterceptor.startNewActivity(login)) {
            val intent = Intent()
            val pluginPkgName =
                "com.pridelio.mall.userPlugin"
            val className = "view.LoginActivity"
            // The explicit component resolves to
            // com.pridelio.mall.userPlugin.view.LoginActivity.
            val componentName =
                ComponentName(pluginPkgName, "$pluginPkgName.$className")
            intent.component = componentName
            // Hands the prepared explicit intent and the annotation to the interceptor, which does
            // the actual start.
            loginInterceptor.startActivityPre(target, intent, login)
        } else {
            loginInterceptor.showInfo(target, login)
        }
    }

    companion object {
        @JvmStatic
        fun aspectOf(): LoginAspect {
            // Null only if the init block caught an exception, and that cause is attached to the
            // thrown NoAspectBoundException.
            if (perSingletonInstance == null) {
                throw NoAspectBoundException(
                    "com.pridelio.aop.aspect.LoginAspect",
                    initFailureCause
                )
            }
            return perSingletonInstance!!
        }

        @JvmStatic
        fun hasAspect(): Boolean {
            return perSingletonInstance != null
        }

        /**
         * Exposed as a plain static field, so Java callers can read it without going through a
         * companion accessor.
         */
        @JvmField
        var perSingletonInstance: LoginAspect? = null
        private var initFailureCause: Throwable? = null
        private fun postClinit() {
            perSingletonInstance = LoginAspect()
        }

        /**
         * Runs once when the companion initializes; any Throwable from construction is stored
         * rather than rethrown, so class loading still succeeds.
         */
        init {
            try {
                postClinit()
            } catch (e: Throwable) {
                initFailureCause = e
            }
        }
    }
}
