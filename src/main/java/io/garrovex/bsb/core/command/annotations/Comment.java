package io.garrovex.bsb.core.command.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A comment written above a key when its default is written. An empty path puts it above the
 * field's own key; any other path is taken below the base path.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Comment {
    String value();

    /**
     * For example, path radius under base path setspawnradius. puts the comment above
     * setspawnradius.radius.
     */
    String path() default "";
}
