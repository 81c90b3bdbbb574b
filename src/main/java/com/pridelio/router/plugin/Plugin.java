/*
 * PluginRouterExecutor builds the component from packageName, plus className and the route path.
 * For fragment routes it fetches the plug-in's class loader by value.
 */
package com.pridelio.router.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the plug-in a router interface leads into: its package, the package its route paths are
 * relative to (className), and its RePlugin plug-in name (value).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Plugin {
    String packageName();

    String className();

    String value();
}
