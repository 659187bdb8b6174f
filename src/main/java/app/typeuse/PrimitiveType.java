package app.typeuse;

import app.qualifier.IntegralKind;
import app.qualifier.IntegralSpec;
import app.qualifier.QualifierClasses;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Unbounded is listed here. IntegralSpec names five kinds, including BOOLEAN and the two floating
 * kinds.
 */
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@QualifierClasses(Unbounded.class)
@IntegralSpec({ IntegralKind.INT, IntegralKind.LONG, IntegralKind.FLOAT, IntegralKind.DOUBLE, IntegralKind.BOOLEAN })
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PrimitiveType {
}
