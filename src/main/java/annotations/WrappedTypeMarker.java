package annotations;

import qualifiers.LinkedQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Qualifier for type uses and type parameters, linked to EmptyProviderMarker and kept at runtime.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@LinkedQualifier(EmptyProviderMarker.class)
public @interface WrappedTypeMarker {
}
