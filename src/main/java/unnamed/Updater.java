package unnamed;

/**
 * Sets a property of the node being composed, only when it is new or its value changed.
 */
public final class Updater {
    private Updater() {}

    public static void set(Composer composer, Function2 setter, Object value) {
        if (composer.inserting || composer.changed(value)) {
            if (composer.inserting) {
                composer.updateRememberedValue(value);
            }
            composer.apply(value, setter);
        }
    }
}
