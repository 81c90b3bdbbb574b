/*
 * Runtime-retained type annotation, so the service package and class path of a module interface
 * can be read through reflection at runtime.
 */
package com.pridelio.moudleCall;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the service that exports a module interface: its package and the service class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Module {
    String modulePackage();

    String moduleServicePath();
}
