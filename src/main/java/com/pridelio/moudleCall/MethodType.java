/*
 * Immutable pair describing one type: the reflective generic Type, which keeps type arguments such
 * as List<String>, and the raw Class. Both are fixed at construction.
 */
package com.pridelio.moudleCall;

import java.lang.reflect.Type;

/**
 * A parameter or return type on one side of a cross-loader call: the generic type fastjson parses
 * into, and the raw class whose loader is compared.
 */
public class MethodType {
    private final Type genericType;
    private final Class<?> type;

    public MethodType(Type genericType, Class<?> type) {
        this.genericType = genericType;
        this.type = type;
    }

    public Type getGenericType() {
        return genericType;
    }

    public Class<?> getType() {
        return type;
    }
}
