/*
 * Memberless annotation with no @Retention, so it defaults to class retention and isn't visible
 * through reflection at runtime.
 */
package unnamed;

public @interface SourceMarker {}
