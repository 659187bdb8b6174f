/*
 * Runtime-retained meta-annotation, placed only on annotation types, listing allowed classes; the
 * list is empty by default.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface TypeRestriction {
    Class<?>[] allowedTypes() default {};
}
