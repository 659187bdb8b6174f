package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

/**
 * A quantity that PrefixKind and PrefixedMarker refine; it sits right below QualifierMarker.
 */
@SubtypeOf(QualifierMarker.class)
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE_USE, ElementType.TYPE_PARAMETER } )
public @interface QuantityQualifier {
}
