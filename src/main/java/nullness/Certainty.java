/*
 * Four constants returned by AnnotationAnalyzer.analyze; declaration order fixes their ordinal and
 * compareTo.
 */
package nullness;

public enum Certainty {
	ALWAYS,
	UNKNOWN,
	MAYBE,
	NEVER,
}
