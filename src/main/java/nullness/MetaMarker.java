/*
 * Documented marker for annotation types; with no Retention it falls back to CLASS retention.
 */
package nullness;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.ANNOTATION_TYPE)
public @interface MetaMarker {
}
