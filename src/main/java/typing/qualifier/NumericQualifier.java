/*
 * Polymorphic qualifier for the hierarchy whose top is NoTypeKind; the Checker Framework resolves
 * it per method call from the qualifiers of the arguments.
 */
package typing.qualifier;

import org.checkerframework.framework.qual.PolymorphicQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@PolymorphicQualifier(NoTypeKind.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NumericQualifier {
}
