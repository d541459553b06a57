package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Registry of the config flag groups the setting keys read from. */
public final class SettingsRegistry {
    /**
     * The order is fixed, and the list is unmodifiable: add or set throws
     * UnsupportedOperationException.
     */
    public static final List<ValueSupplier> entries = Collections.unmodifiableList(Arrays.<ValueSupplier>asList(
            PrefsRepository.SUPPLIER, PrefsRepositoryGroup2.SUPPLIER, BoolPrefsGroup2.SUPPLIER, BoolPrefsGroup3.SUPPLIER,
            BoolPrefsGroup4.SUPPLIER, BoolPrefsGroup5.SUPPLIER, BoolPrefsGroup6.SUPPLIER, BoolPrefsGroup7.SUPPLIER, BoolPrefsGroup8.SUPPLIER));

    private SettingsRegistry() {
    }
}
