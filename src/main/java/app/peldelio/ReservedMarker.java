/*
 * Declares a documented, runtime-retained Checker Framework qualifier below TypeUseMarker. Its
 * empty @Target forbids writing it on any element, and it is marked as its hierarchy's invisible
 * default.
 */
package app.peldelio;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.InvisibleQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(TypeUseMarker.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@InvisibleQualifier
@DefaultQualifierInHierarchy
public @interface ReservedMarker {
}
