/*
 * Checker Framework qualifier applied by default to char and Character and used as their upper
 * bound, so they carry it unless annotated otherwise; it sits directly below NoTypeKind, and
 * CompositeType lists it as a supertype.
 */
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

@DefaultFor(
		typeKinds = {TypeKind.CHAR},
		types = Character.class
)
@SubtypeOf(NoTypeKind.class)
@UpperBoundFor(
		typeKinds = {TypeKind.CHAR},
		types = Character.class
)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface CharType {
}
