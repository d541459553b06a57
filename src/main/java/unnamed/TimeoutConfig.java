/*
 * Immutable set of three millisecond timeouts, checked on construction and compared by value.
 * DEFAULT uses 5000 ms to connect, 7000 ms to read and 3000 ms for a short connect.
 */
package unnamed;

/**
 * Connect, read and short connect timeouts in milliseconds.
 */
public final class TimeoutConfig {

    public static final TimeoutConfig DEFAULT = new TimeoutConfig(5000, 7000, 3000);

    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final int shortConnectTimeoutMs;

    /**
     * The connect and short-connect timeouts must be above zero, while a read timeout of zero is
     * allowed. Any other value goes to Preconditions2.fail.
     */
    public TimeoutConfig(int connectTimeoutMs, int readTimeoutMs, int shortConnectTimeoutMs) {
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.shortConnectTimeoutMs = shortConnectTimeoutMs;
        // For example, new TimeoutConfig(5000, 0, 3000) passes these checks, but a connect timeout
        // of 0 does not.
        if (connectTimeoutMs <= 0) {
            Preconditions2.fail("connectTimeoutMs must be positive");
            throw null;
        }
        if (readTimeoutMs < 0) {
            Preconditions2.fail("readTimeoutMs must be non-negative");
            throw null;
        }
        if (shortConnectTimeoutMs <= 0) {
            Preconditions2.fail("shortConnectTimeoutMs must be positive");
            throw null;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeoutConfig)) {
            return false;
        }
        TimeoutConfig timeoutConfig = (TimeoutConfig) obj;
        // Two configs are equal only when all three timeouts match, which is consistent with
        // hashCode.
        if (this.connectTimeoutMs != timeoutConfig.connectTimeoutMs) {
            return false;
        }
        if (this.readTimeoutMs != timeoutConfig.readTimeoutMs) {
            return false;
        }
        if (this.shortConnectTimeoutMs != timeoutConfig.shortConnectTimeoutMs) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hash of the three fields with base 31. For example, the defaults give
        // (5000·31+7000)·31+3000 = 5,025,000.
        return (((this.connectTimeoutMs * 31) + this.readTimeoutMs) * 31) + this.shortConnectTimeoutMs;
    }

    public final String toString() {
        return TextUtil.concat(FormatUtils.concatBuilder(this.connectTimeoutMs, this.readTimeoutMs, "TimeoutConfig(connectTimeoutMs=", ", readTimeoutMs=", ", shortConnectTimeoutMs="), this.shortConnectTimeoutMs, ")");
    }
}
