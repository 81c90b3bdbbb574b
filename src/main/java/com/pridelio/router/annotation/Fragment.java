/*
 * Runtime-retained method annotation. PluginRouterExecutor throws a RuntimeException when such a
 * route's class is not a fragment.
 */
package com.pridelio.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a route that returns a new fragment instead of starting an activity; the method takes no
 * arguments.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Fragment {
    String style() default "";
}
