/*
 * Accepts a network interface only when it is up and not loopback. The address must be non-null
 * but is otherwise ignored.
 */
package unnamed;

import java.net.InetAddress;
import java.net.NetworkInterface;

public final class NetworkInterfaceFilter extends PreferenceHolder
{
    @Override
    public final boolean isUsable(final NetworkInterface networkInterface, final InetAddress inetAddress) {
        inetAddress.getClass();
        try {
            // isUp and isLoopback can throw SocketException, which is caught below.
            if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                return true;
            }
        }
        catch (Exception ex) {
            // an interface whose state cannot be read counts as unusable
        }
        return false;
    }
    
    public NetworkInterfaceFilter(final int n) {
        super(n);
    }
}
