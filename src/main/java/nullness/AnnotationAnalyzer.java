package nullness;

import checks.NullableMarker;

import java.lang.annotation.Annotation;

/**
 * Judges one annotation against a target and reports the outcome as a Certainty.
 */
public interface AnnotationAnalyzer<A extends Annotation> {
	@NullableMarker
	Certainty analyze(@NullableMarker A annotation, Object target);
}
