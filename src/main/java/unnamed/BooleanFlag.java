package unnamed;

/**
 * A phenotype flag whose value is a Boolean.
 */
public final class BooleanFlag extends PhenotypeFlag {
    public BooleanFlag(FlagBuilder builder, String name, boolean defaultValue) {
        // The default is stored boxed as a Boolean, which readers cast back.
        super(builder, name, Boolean.valueOf(defaultValue));
    }
}
