/*
 * Converts a value so it fits a parameter or return type that may be loaded by another class
 * loader, as with a plugin and its host. Values that need no change are returned unchanged. Other
 * values are copied by writing them to JSON with fastjson and reading them back as the target
 * type.
 */
package com.pridelio.moudleCall;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;
import java.util.List;

public class ArgsUtils {


    /**
     * Lists are always copied into the generic target type, element types included. For other
     * values, no copy is made when either side has a null loader, both share one loader, or the
     * target comes from the loader of Context or String.
     */
    static Object conventArg(Object oldArg, MethodType targeType) {
        if (oldArg == null)
            return null;
        if (oldArg instanceof List) {
            return changeArgClassLoader(oldArg, targeType.getGenericType());
        }
        if (oldArg.getClass().getClassLoader() == null || targeType.getType().getClassLoader() == null)
            return oldArg;
        if (oldArg.getClass().getClassLoader().equals(targeType.getType().getClassLoader()))
            return oldArg;

        if (targeType.getType().getClassLoader().equals(Context.class.getClassLoader()))
            return oldArg;

        if (targeType.getType().getClassLoader().equals(String.class.getClassLoader()))
            return oldArg;

        return changeArgClassLoader(oldArg, targeType.getGenericType());
    }

    public static Object changeArgClassLoader(Object oldArg, Type targeType) {
        // The result is a new object of the target type holding only what fastjson serialises, not
        // the original instance.
        return JSON.parseObject(JSON.toJSONString(oldArg), targeType);
    }


}
