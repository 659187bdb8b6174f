/*
 * Defines a runtime-retained Checker Framework qualifier that tops its own hierarchy, since it
 * lists no supertypes. It applies by default to lower bounds and may be written explicitly only on
 * lower or upper bounds.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultFor;

@DefaultFor(value=TypeUseLocation.LOWER_BOUND)
@SubtypeOf({})
@TargetLocations({ TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND })
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE_USE, ElementType.TYPE_PARAMETER } )
public @interface BoundedType {
	
}
