package app.typeuse;

import app.qualifier.NoQualifier;
import app.qualifier.QualifierClasses;
import app.qualifier.QualifierMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * QualifierClasses is empty, so nothing sits below this one. Primary points here.
 */
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@QualifierMarker
@NoQualifier
@QualifierClasses({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Wildcard {
}
