/*
 * Runtime-retained parameter annotation. For example, @Extra("uid") String uid puts the argument
 * into the Intent under the key "uid".
 */
package com.pridelio.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Intent extra key under which the parameter is passed.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Extra {
    String value();
}
