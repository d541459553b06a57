package unnamed;

/**
 * A value that may be absent: PresentValue holds one, AbsentValue.INSTANCE holds none.
 */
public abstract class OptionalValue {
    public abstract boolean isPresent();
}
