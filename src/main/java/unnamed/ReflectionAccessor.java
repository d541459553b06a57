package unnamed;

/** What the running platform allows reflection to see: whether Class.isRecord is there (Java 16+). */
public final class ReflectionAccessor {
    public final boolean recordsSupported;

    public ReflectionAccessor() {
        boolean supported;
        try {
            // Only the method's presence is probed; it is looked up, not called, so no record
            // class is needed.
            Class.class.getMethod("isRecord");
            supported = true;
        }
        catch (final NoSuchMethodException ex) {
            supported = false;
        }
        this.recordsSupported = supported;
    }
}
