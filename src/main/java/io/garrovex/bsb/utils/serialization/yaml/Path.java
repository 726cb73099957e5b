/*
 * Runtime-visible annotation holding a YAML key, empty by default.
 */
package io.garrovex.bsb.utils.serialization.yaml;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Path {
    String value() default "";

}
