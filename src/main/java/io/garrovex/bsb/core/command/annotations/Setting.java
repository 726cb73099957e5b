package io.garrovex.bsb.core.command.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A public field read from and written to the settings file. The value is the path below the
 * base path; an empty value uses the field's name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Setting {
    /**
     * For example, radius on setspawnradius is kept at setspawnradius.radius.
     */
    String value() default "";
}
