package typing.qualifier;

import meta.QualifierClasses;
import meta.TypeKind;
import meta.TypeMatch;
import meta.TypeSpec;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Match and spec both cover only char and Character. In NumericQualifiers, by contrast, the spec
 * is narrower than the match.
 */
@TypeMatch(
		typeKinds = {TypeKind.CHAR},
		types = Character.class
)
@QualifierClasses(NoTypeKind.class)
@TypeSpec(
		typeKinds = {TypeKind.CHAR},
		types = Character.class
)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface CharType {
}
