/*
 * Declares a runtime-retained qualifier placed directly under TypeQualifier, for type uses and
 * type parameter declarations, with no elements.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

@SubtypeOf(TypeQualifier.class)
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE_USE, ElementType.TYPE_PARAMETER, } )
// 在类型使用与类型参数声明之中。
public @interface TypeMarker {

}
