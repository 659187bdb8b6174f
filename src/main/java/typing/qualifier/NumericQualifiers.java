package typing.qualifier;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeKind;
import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.UpperBoundFor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Matches the six numeric primitives and their boxes, but not char or boolean. The UpperBoundFor
 * narrows this to float and double. NoTypeKind is its only qualifier class.
 */
@DefaultFor(
		typeKinds = {TypeKind.BYTE, TypeKind.INT, TypeKind.LONG,
		             TypeKind.SHORT, TypeKind.FLOAT, TypeKind.DOUBLE},
		types = {Byte.class, Integer.class, Long.class, Short.class,
		         Float.class, Double.class}
)
@SubtypeOf(NoTypeKind.class)
@UpperBoundFor(
		typeKinds = {TypeKind.FLOAT, TypeKind.DOUBLE},
		types = {Float.class, Double.class}
)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NumericQualifiers {
}
