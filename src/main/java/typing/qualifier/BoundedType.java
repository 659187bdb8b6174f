package typing.qualifier;

import meta.BoundKind;
import meta.BoundQualifier;
import meta.QualifierClasses;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Builds on ClassBound and declares both the explicit lower and the explicit upper bound kinds.
 */
@QualifierClasses(ClassBound.class)
@BoundQualifier({BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface BoundedType {
}
