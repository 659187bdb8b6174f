package typing.qualifier;

import meta.QualifierClasses;
import meta.TypeKind;
import meta.TypeMatch;
import meta.TypeSpec;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Matches the six numeric primitives and their boxes, but not char or boolean. The TypeSpec
 * narrows this to float and double. NoTypeKind is its only qualifier class.
 */
@TypeMatch(
		typeKinds = {TypeKind.BYTE, TypeKind.INT, TypeKind.LONG,
		             TypeKind.SHORT, TypeKind.FLOAT, TypeKind.DOUBLE},
		types = {Byte.class, Integer.class, Long.class, Short.class,
		         Float.class, Double.class}
)
@QualifierClasses(NoTypeKind.class)
@TypeSpec(
		typeKinds = {TypeKind.FLOAT, TypeKind.DOUBLE},
		types = {Float.class, Double.class}
)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NumericQualifiers {
}
