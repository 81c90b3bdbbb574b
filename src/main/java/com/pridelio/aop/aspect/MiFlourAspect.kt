/*
 * Guards each method annotated with @MiFlour: the method's receiver supplies a Context, a
 * MiFlourInterceptor decides whether the call proceeds, and a blocked call either opens the
 * upgrade screen in the shop plugin package or shows a message. Both the platform Fragment and the
 * androidx Fragment are accepted as receivers.
 */
package com.pridelio.aop.aspect

import android.app.Activity
import android.app.Fragment
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View

import com.pridelio.aop.annotation.MiFlour
import com.pridelio.aop.interceptor.MiFlourInterceptor
import com.pridelio.base.BasePresenter
import com.pridelio.router.Router

import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.reflect.MethodSignature
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect

@Aspect
class MiFlourAspect {
    @Around("execution(@com.pridelio.aop.annotation.MiFlour * *(..))")
    fun doPermission(proceedingJoinPoint: ProceedingJoinPoint) {
        val signature = proceedingJoinPoint.signature as MethodSignature
        val permission = signature.method.getAnnotation(MiFlour::class.java)

        // 从切点目标中取得 Context
        val `object` = proceedingJoinPoint.target
        // Declared non-null; on the androidx Fragment branch, the !! throws a NullPointerException
        // when the fragment has no activity, before any interceptor work.
        val context: Context
        // Only Activity has to come first, since it is a Context; the two Fragment branches can
        // never both match, because neither Fragment class extends the other.
        context = if (`object` is Activity) {
            `object` as Activity
        } else if (`object` is BasePresenter<*>) {
            `object`.context
        } else if (`object` is Fragment) {
            `object`.activity
        } else if (`object` is View) {
            `object`.context
        } else if (`object` is androidx.fragment.app.Fragment) {
            `object`.activity!!
        } else {
            throw RuntimeException("@MiFlour Must be used in Activity or Presenter Fragment")
        }

        checkPermission(context, proceedingJoinPoint, permission)
    }

    /**
     * 授权检测
     *
     * @param proceedingJoinPoint
     * @param realName
     * @throws Throwable
     */
    @Throws(Throwable::class)
    private fun checkPermission(
        target: Context,
        proceedingJoinPoint: ProceedingJoinPoint,
        realName: MiFlour
    ) {
        val vipInterceptor =
            MiFlourInterceptor(target, Router.getInstance())
        // A false result from intercept() lets the original method run unchanged, and the return
        // stops the redirect logic below.
        if (!vipInterceptor.intercept()) {
            proceedingJoinPoint.proceed()
            return
        }
        // Both branches skip the annotated method; startNewActivity only chooses between opening
        // the screen and showing information.
        if (vipInterceptor.startNewActivity(realName)) {
            val intent = Intent()
            val pluginPkgName =
                "com.pridelio.mall.shopPlugin"
            val className = "view.activity.UpgradePresidentActivity"
            // The explicit component resolves to
            // com.pridelio.mall.shopPlugin.view.activity.UpgradePresidentActivity.
            val componentName =
                ComponentName(pluginPkgName, "$pluginPkgName.$className")
            intent.component = componentName
            vipInterceptor.startActivityPre(target, intent, realName)
        } else {

            vipInterceptor.showInfo(target, realName)
        }
    }

    companion object {
        @JvmStatic
        fun aspectOf(): MiFlourAspect {
            if (perSingletonInstance == null) {
                throw NoAspectBoundException(
                    "com.pridelio.aop.aspect.MiFlourAspect",
                    initFailureCause
                )
            }
            return perSingletonInstance!!
        }

        @JvmStatic
        fun hasAspect(): Boolean {
            return perSingletonInstance != null
        }

        @JvmField
        var perSingletonInstance: MiFlourAspect? = null
        private var initFailureCause: Throwable? = null
        private fun postClinit() {
            perSingletonInstance = MiFlourAspect()
        }

        /**
         * Runs once on companion initialization; catching Throwable keeps a failed construction
         * from breaking class loading and leaves hasAspect returning false.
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
