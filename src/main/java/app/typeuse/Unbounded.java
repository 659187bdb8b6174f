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
 * Built like Wildcard: QualifierClasses is empty. PrimitiveType points here.
 */
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@QualifierMarker
@NoQualifier
@QualifierClasses({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Unbounded {
}
