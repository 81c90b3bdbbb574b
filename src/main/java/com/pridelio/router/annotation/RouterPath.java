/*
 * Runtime-retained, so the executor reads it by reflection. A fragment route without it gets null
 * from createFragment.
 */
package com.pridelio.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Target class of a route, relative to the target package, e.g. "view.activity.CartActivity".
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RouterPath {
    String value();
}
