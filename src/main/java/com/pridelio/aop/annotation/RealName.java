/*
 * Annotation holding the options of the real-name check. They are kept at run time for reflection.
 */
package com.pridelio.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Requires a real-name verified user: otherwise the user is led to verification (leadRealName,
 * after a prompt with leadRealNameTip when canShowLeadTip) or shown value().
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RealName {
    boolean leadRealName() default false;

    /**
     * Only matters when leadRealName is true. When false, verification opens without a prompt.
     */
    boolean canShowLeadTip() default false;

    /**
     * Prompt text, used only when both flags are true.
     */
    String leadRealNameTip() default "您还未实名认证，是否去认证？";

    String value() default "请先实名认证";
}
