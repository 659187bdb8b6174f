/*
 * Contract mapping one annotation and any target object to a Certainty; the annotation and the
 * result are marked NonNull.
 */
package nullness;

import java.lang.annotation.Annotation;

public interface AnnotationAnalyzer<A extends Annotation> {
	@NonNull
	Certainty analyze(@NonNull A annotation, Object target);
}
