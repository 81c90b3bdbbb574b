/*
 * Annotation holding the options of the member check. They are kept at run time for reflection.
 */
package com.pridelio.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Requires a member (米粉): otherwise the user is led to the upgrade screen (leadUpgradeMiFlour,
 * after a prompt with leadTip when canShowLeadTip) or shown value().
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MiFlour {
    boolean leadUpgradeMiFlour() default false;

    /**
     * Only matters when leadUpgradeMiFlour is true. When false, the upgrade screen opens without a
     * prompt.
     */
    boolean canShowLeadTip() default false;

    /**
     * Prompt text, used only when both flags are true.
     */
    String leadTip() default "您还不是米粉，是否去升级？";

    String value() default "请先升级为米粉";
}
