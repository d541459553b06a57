package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class EndpointUtils {
    private EndpointUtils() {
    }

    /** True for loopback, link-local and site-local (private) addresses. */
    public static boolean isLocal(Endpoint endpoint) {
        try {
            // A host name may need a DNS lookup here, so this call can block.
            InetAddress address = InetAddress.getByName(endpoint.host);
            return address.isLoopbackAddress() || address.isLinkLocalAddress() || address.isSiteLocalAddress();
        } catch (UnknownHostException e) {
            // A host that cannot be resolved counts as not local.
            return false;
        }
    }
}
