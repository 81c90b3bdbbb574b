/*
 * Annotation holding the options of the login check. They are kept at run time so the check can
 * read them.
 */
package com.pridelio.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Requires a logged-in user: a route or a woven method is skipped otherwise, and the user is led to
 * the login screen (leadLogin, after a prompt with leadTip when canShowLeadTip) or shown value().
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Login {
    boolean leadLogin() default false;

    /**
     * Only matters when leadLogin is true. When false, the user goes straight to the login screen
     * without a prompt.
     */
    boolean canShowLeadTip() default false;

    /**
     * The prompt text, used only when both flags are true.
     */
    String leadTip() default "您还未登录，是否去登录？";

    String value() default "请先登录";
}
