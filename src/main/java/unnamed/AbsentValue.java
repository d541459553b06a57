package unnamed;

/**
 * The OptionalValue that holds nothing.
 */
public final class AbsentValue extends OptionalValue {
    /**
     * The constructor is private, so this is the only absent value.
     */
    public static final AbsentValue INSTANCE = new AbsentValue();

    private AbsentValue() {
    }

    @Override
    public boolean isPresent() {
        return false;
    }
}
