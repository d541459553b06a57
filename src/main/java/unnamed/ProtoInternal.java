package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ProtoInternal {
    /**
     * All protobuf strings are encoded and decoded as UTF-8.
     */
    public static final Charset charset = StandardCharsets.UTF_8;

    private ProtoInternal() {
    }

    /**
     * Returns value so the check can be used inline; the exception message is name.
     */
    public static Object checkNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
