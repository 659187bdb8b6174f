/*
 * Declares a Checker Framework qualifier that is a subtype of EmptyProviderMarker and the default
 * in that hierarchy, so any unannotated type use in the hierarchy is treated as carrying it.
 */
package annotations;

import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(EmptyProviderMarker.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@DefaultQualifierInHierarchy
public @interface ProviderTypeMarker {
}
