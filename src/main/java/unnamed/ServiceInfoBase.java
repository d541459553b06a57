/*
 * Leaves type and name to subclasses and derives the lookup key from them by joining the two with
 * a dot.
 */
package unnamed;

import java.util.Locale;

/** (JmDNS) A service description: its type, instance name, port and text record. */
public abstract class ServiceInfoBase {
    public abstract String getType();

    public abstract String getName();

    /** The fully qualified name, lower-cased: "name.type". */
    public String getKey() {
        // Locale.ROOT keeps the lower-casing independent of the default locale, so the same
        // service yields the same key on any system.
        return (getName() + "." + getType()).toLowerCase(Locale.ROOT);
    }
}
