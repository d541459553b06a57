package unnamed;

/** Told about the callbacks a component registry runs, by their kind. */
public interface ComponentRegistrar {
    /**
     * Only the callback's kind is passed, as text.
     */
    void onEvent(String callbackKind);
}
