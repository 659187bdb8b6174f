package app.typeuse;

import app.qualifier.QualifierClasses;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Wildcard is listed in QualifierClasses, and Wildcard's own QualifierClasses is empty, so the
 * chain ends there.
 */
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@QualifierClasses(Wildcard.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Primary {
}
