package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes the flags of one config package. Values come from the package's overrides, which only
 * the Play-services flag provider fills; without it every flag reads its default.
 */
public final class FlagBuilder {
    /**
     * Keyed by package URI, then by full flag name. The concurrent map lets other threads add and
     * read entries.
     */
    public static final Map<Uri, Map<String, String>> overrides = new ConcurrentHashMap<>();

    public final Uri uri;
    public final String namePrefix;
    public final String keyPrefix;
    public final boolean skipGservices;
    public final boolean disableBypassPhenotype;

    public FlagBuilder(Uri uri, String namePrefix, String keyPrefix, boolean skipGservices, boolean disableBypassPhenotype) {
        this.uri = uri;
        this.namePrefix = namePrefix;
        this.keyPrefix = keyPrefix;
        this.skipGservices = skipGservices;
        this.disableBypassPhenotype = disableBypassPhenotype;
    }

    public final BooleanFlag createBoolean(String name, boolean defaultValue) {
        // The flag name is namePrefix plus name. keyPrefix is not applied here.
        return new BooleanFlag(this, namePrefix + name, defaultValue);
    }

    public final PhenotypeFlag createLong(String name, long defaultValue) {
        // The default is boxed as a Long; createDouble boxes it as a Double.
        return new PhenotypeFlag(this, namePrefix + name, Long.valueOf(defaultValue));
    }

    public final PhenotypeFlag createDouble(String name, double defaultValue) {
        return new PhenotypeFlag(this, namePrefix + name, Double.valueOf(defaultValue));
    }

    public final String read(String name) {
        // Returns null when the package has no overrides, or has none under this name.
        Map<String, String> values = overrides.get(uri);
        return values == null ? null : values.get(name);
    }
}
