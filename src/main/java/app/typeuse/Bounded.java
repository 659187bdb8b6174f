package app.typeuse;

import app.qualifier.BoundKind;
import app.qualifier.BoundQualifier;
import app.qualifier.QualifierClasses;
import app.qualifier.TypeMatch;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Primary is listed here. TypeMatch takes LOWER_BOUND, and BoundQualifier names both the explicit
 * lower and explicit upper bounds.
 */
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@QualifierClasses(Primary.class)
@TypeMatch(BoundKind.LOWER_BOUND)
@BoundQualifier({ BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND })
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Bounded {
}
