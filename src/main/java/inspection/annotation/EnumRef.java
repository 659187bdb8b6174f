/*
 * Marks a type with a reference to an enum class, recorded in the class file but not readable by
 * reflection at runtime.
 */
package inspection.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface EnumRef {
	Class<? extends Enum<?>> value();
}
