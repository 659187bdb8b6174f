/*
 * Declares a Checker Framework polymorphic qualifier in the EmptyProviderMarker hierarchy, which
 * takes on the qualifier of the actual arguments at each call of a method that uses it.
 */
package annotations;

import org.checkerframework.framework.qual.PolymorphicQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@PolymorphicQualifier(EmptyProviderMarker.class)
public @interface WrappedTypeMarker {
}
