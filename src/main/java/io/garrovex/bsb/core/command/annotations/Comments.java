package io.garrovex.bsb.core.command.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Several comments on one field, written in the given order.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Comments {
    /**
     * Comment is not repeatable, so several comments on one field need this wrapper.
     */
    Comment[] value();
}
