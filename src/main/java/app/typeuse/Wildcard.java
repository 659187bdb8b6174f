package app.typeuse;

import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * SubtypeOf is empty, so nothing sits below this one. Primary points here.
 */
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@DefaultQualifierInHierarchy
@InvisibleQualifier
@SubtypeOf({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Wildcard {
}
