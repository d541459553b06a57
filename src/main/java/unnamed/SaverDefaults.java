package unnamed;

/**
 * The default saver: values are stored as they are.
 */
public final class SaverDefaults {
    private SaverDefaults() {}

    /**
     * Both directions return their argument unchanged, so restore(save(x)) is x itself.
     */
    public static final StateSaver DEFAULT = new StateSaver() {
        @Override
        public Object save(Object value) {
            return value;
        }

        @Override
        public Object restore(Object saved) {
            return saved;
        }
    };
}
