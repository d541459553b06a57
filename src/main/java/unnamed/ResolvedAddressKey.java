/*
 * Value key for a hostname with its resolved address, its IPv6 address and a scope id. Equality
 * requires all four to match, with either address allowed to be null on both sides, while the hash
 * uses only the hostname.
 */
package unnamed;

import java.net.Inet6Address;
import java.net.InetAddress;

/**
 * Hostname with its resolved address, IPv6 address and scope id.
 */
public final class ResolvedAddressKey {
    public final String hostname;
    public final InetAddress address;
    public final Inet6Address ipv6Address;
    public final int scopeId;

    public ResolvedAddressKey(String hostname, InetAddress address, Inet6Address ipv6Address, int scopeId) {
        this.hostname = hostname;
        this.address = address;
        this.ipv6Address = ipv6Address;
        this.scopeId = scopeId;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ResolvedAddressKey) {
            ResolvedAddressKey addr = (ResolvedAddressKey) other;
            // Both hostnames must be non-null, since a null hostname on either side throws
            // NullPointerException here or in hashCode.
            if (addr.hostname.equals(hostname) && addr.scopeId == scopeId) {
                InetAddress otherAddress = addr.address;
                InetAddress thisAddress = this.address;
                // Addresses match when both are null, or both are non-null and equal; one null and
                // one set gives false. The IPv6 check below follows the same rule.
                if ((otherAddress == null || thisAddress != null) && (otherAddress != null || thisAddress == null)
                        && (otherAddress == null || otherAddress.equals(thisAddress))) {
                    Inet6Address otherIpv6 = addr.ipv6Address;
                    Inet6Address thisIpv6 = this.ipv6Address;
                    if ((otherIpv6 == null || thisIpv6 != null) && (otherIpv6 != null || thisIpv6 == null)
                            && (otherIpv6 == null || otherIpv6.equals(thisIpv6))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing only the hostname stays consistent with equals because equal keys share a
        // hostname; keys that differ only in address or scope id collide.
        return hostname.hashCode();
    }

    @Override
    public final String toString() {
        return "[" + hostname + " - " + address + " - " + ipv6Address + "]";
    }
}
