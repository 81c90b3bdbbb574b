/*
 * A runtime-retained annotation for types, carrying one required string key that code can read by
 * reflection.
 */
package retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the host (a key of the host app's HOSTS map) that an API interface is served from.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Host {
    String key();
}
