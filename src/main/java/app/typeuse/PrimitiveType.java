package app.typeuse;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Unbounded is listed here. QualifierForLiterals names five kinds, including BOOLEAN and the two floating
 * kinds.
 */
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@SubtypeOf(Unbounded.class)
@QualifierForLiterals({ LiteralKind.INT, LiteralKind.LONG, LiteralKind.FLOAT, LiteralKind.DOUBLE, LiteralKind.BOOLEAN })
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PrimitiveType {
}
