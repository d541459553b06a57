package unnamed;

/** Savers of restorable values. */
public final class Savers {
    /** Saves a component as its inner value and restores it around the saved value. */
    public static final SaverHolder componentSaver = new SaverHolder(
            value -> ((ComponentValue) value).value,
            saved -> new ComponentValue(saved));

    private Savers() {}
}
