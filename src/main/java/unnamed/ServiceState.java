package unnamed;

/** Lifecycle of a background service that collectors wait on. */
public enum ServiceState {
    Running,
    ShutDown
}
