package unnamed;

public abstract class StyleHolder {

    public static final StyleDefaults defaults;

    static {
        DefaultStyleSource source;
        source = DefaultStyleSource.INSTANCE;
        defaults = new StyleDefaults(source);
    }
}
