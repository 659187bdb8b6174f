package annotations;

import qualifiers.DefaultQualifier;
import qualifiers.ParentQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Default qualifier whose parent is EmptyProviderMarker. It applies to type uses and type
 * parameters.
 */
@ParentQualifier(EmptyProviderMarker.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@DefaultQualifier
public @interface ProviderTypeMarker {
}
