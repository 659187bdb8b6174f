package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.BoundKind;
import qualifiers.BoundQualifier;
import qualifiers.QualifierClasses;
import qualifiers.TypeMatch;

/**
 * Matched as a lower bound, yet flagged for both explicit lower and upper bounds; lists no other
 * qualifier classes.
 */
@TypeMatch(value=BoundKind.LOWER_BOUND)
@QualifierClasses({})
@BoundQualifier({ BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND })
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE_USE, ElementType.TYPE_PARAMETER } )
public @interface BoundedType {
	
}
