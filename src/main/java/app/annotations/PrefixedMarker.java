package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.QualifierClasses;

@QualifierClasses(QuantityQualifier.class)
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE_USE, ElementType.TYPE_PARAMETER, }) // 在类型使用与类型参数声明之中。
@PrefixedQuantity( prefix= Magnitude.kilo, quantity = PrefixKind.class)
public @interface PrefixedMarker {

}
