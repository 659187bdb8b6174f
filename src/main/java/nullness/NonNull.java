/*
 * Documented marker readable by reflection at runtime; AnnotationAnalyzer puts it on analyze's
 * annotation parameter and result.
 */
package nullness;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NonNull {
}
