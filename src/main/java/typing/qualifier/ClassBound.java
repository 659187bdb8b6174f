/*
 * Qualifier with no defaults of its own, directly below CompositeType; BoundedType names it as
 * supertype, so the chain runs BoundedType, ClassBound, CompositeType.
 */
package typing.qualifier;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(CompositeType.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ClassBound {
}
