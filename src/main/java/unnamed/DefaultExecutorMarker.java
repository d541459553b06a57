package unnamed;

/** Qualifies the background executor among the registered services. */
public @interface DefaultExecutorMarker {
}
