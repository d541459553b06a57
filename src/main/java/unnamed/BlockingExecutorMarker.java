package unnamed;

/** Qualifies the blocking executor among the registered services. */
public @interface BlockingExecutorMarker {
}
