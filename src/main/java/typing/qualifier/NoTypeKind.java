package typing.qualifier;

import meta.NoQualifier;
import meta.QualifierClasses;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The QualifierClasses chains in this package end here, because it lists none and carries
 * NoQualifier.
 */
@QualifierClasses({})
@NoQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NoTypeKind {
}
