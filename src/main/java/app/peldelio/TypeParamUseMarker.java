package app.peldelio;

import d7.e_2;
import d7.f0_2;
import d7.h_2;
import d7.i0_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Allowed on type parameters and type uses; its e_2 entry lists Void together with both bounds.
 */
@f0_2({})
@e_2(types = {Void.class},value = {i0_2.UPPER_BOUND,i0_2.LOWER_BOUND})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@h_2
public @interface TypeParamUseMarker {
}
