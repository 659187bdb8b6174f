package app.typeuse;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Wildcard is listed in SubtypeOf, and Wildcard's own SubtypeOf is empty, so the
 * chain ends there.
 */
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@SubtypeOf(Wildcard.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Primary {
}
