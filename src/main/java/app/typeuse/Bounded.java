package app.typeuse;

import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultFor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Primary is listed here. DefaultFor takes LOWER_BOUND, and TargetLocations names both the explicit
 * lower and explicit upper bounds.
 */
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@SubtypeOf(Primary.class)
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@TargetLocations({ TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND })
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Bounded {
}
