/*
 * Holds two nested marker annotations, all kept in class files only: TypeMarker for types, and
 * ExcludeSpec for types or methods.
 */
package inspection.annotation;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Exclusions {

	@Retention(RetentionPolicy.CLASS)
	@Target(ElementType.TYPE)
	@interface TypeMarker {
	}

	@Retention(RetentionPolicy.CLASS)
	@Target({ElementType.TYPE, ElementType.METHOD})
	@interface ExcludeSpec {
		// Annotation types to exclude; leaving it out gives an empty array.
		Class<? extends Annotation>[] exclude() default {};
	}

}
