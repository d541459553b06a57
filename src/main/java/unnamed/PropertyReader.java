/*
 * Privileged action that reads a property by key: mode 0 reads a java.security Security property,
 * and any other mode reads a system property.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.security.Security;

public final class PropertyReader implements PrivilegedAction {
    public final int mode;
    public final String key;

    public PropertyReader(String key, int mode) {
        this.mode = mode;
        this.key = key;
    }

    @Override
    public Object run() {
        switch (mode) {
            default:
                return System.getProperty(key);
            case 0:
                return Security.getProperty(key);
        }
    }
}
