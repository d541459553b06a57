package unnamed;

/**
 * The default font family: the platform's default typeface.
 */
public final class FallbackFamily extends FontFamilyWrapper {
    public FallbackFamily() {
        super(null, "FontFamily.Default");
    }
}
