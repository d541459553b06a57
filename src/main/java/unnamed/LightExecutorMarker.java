package unnamed;

/** Qualifies the lightweight executor among the registered services. */
public @interface LightExecutorMarker {
}
