/*
 * Value type that pairs an IP string with a network prefix length; equality and hashing use both
 * fields.
 */
package unnamed;

public final class IpAddressInfo {
    public final String ip;
    public final int networkLength;

    public IpAddressInfo(String str, int i) {
        // getClass throws on a null ip, so ip is never null when hashCode runs.
        str.getClass();
        this.ip = str;
        this.networkLength = i;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IpAddressInfo)) {
            return false;
        }
        IpAddressInfo ipAddressInfo = (IpAddressInfo) o;
        return Comparisons.areEqual(this.ip, ipAddressInfo.ip) && this.networkLength == ipAddressInfo.networkLength;
    }

    @Override
    public final int hashCode() {
        // For example, an ip whose string hash is 10 with length 24 gives 10 × 31 + 24 = 334.
        return (this.ip.hashCode() * 31) + this.networkLength;
    }

    @Override
    public final String toString() {
        return "IpAddressInfo(ip=" + this.ip + ", networkLength=" + this.networkLength + ")";
    }
}
