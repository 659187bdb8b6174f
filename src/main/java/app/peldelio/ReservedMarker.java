package app.peldelio;

import d7.f0_2;
import d7.h_2;
import d7.q_2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@f0_2(TypeUseMarker.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@q_2
@h_2
public @interface ReservedMarker {
}
