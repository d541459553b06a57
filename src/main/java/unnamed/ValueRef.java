package unnamed;

/** A mutable cell shared between listeners (Kotlin's Ref.ObjectRef). */
public final class ValueRef {
    public Object value;
}
