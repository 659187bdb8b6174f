package app.annotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.checkerframework.checker.units.qual.Prefix;

/**
 * 辅助注解，用于组合标注量纲类型和倍量。
 */
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
public @interface PrefixedQuantity {
	
	/**
	 * Optional; defaults to Prefix.one, so only quantity must be written at each use.
	 */
	Prefix prefix() default Prefix.one;
	/**
	 * 引用量纲类型标注类
	 */
	Class<? extends Annotation> quantity();
}
