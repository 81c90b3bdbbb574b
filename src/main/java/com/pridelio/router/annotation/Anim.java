/*
 * Runtime-retained method annotation, so the router can read both animation names by reflection
 * when a route is called. Both names default to empty.
 */
package com.pridelio.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Transition applied after the route starts: names of fields of the host's R.anim, empty for none.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Anim {
    String enterAnim() default "";

    String exitAnim() default "";
}
