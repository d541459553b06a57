/*
 * PrivilegedAction that returns the platform line separator, read from the line.separator system
 * property.
 */
package unnamed;

import java.security.PrivilegedAction;

public final class LineSeparatorAction implements PrivilegedAction {
    public LineSeparatorAction() {
    }

    @Override
    public final Object run() {
        return System.getProperty("line.separator");
    }
}
