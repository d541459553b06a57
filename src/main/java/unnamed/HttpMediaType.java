package unnamed;

import java.nio.charset.Charset;

/**
 * An HTTP media type such as "application/json; charset=utf-8": the raw string, its lower-case
 * type and subtype, and its parameters as name, value pairs.
 */
public final class HttpMediaType {
    public final String mediaType;
    public final String type;
    public final String subtype;
    private final String[] parameterNamesAndValues;

    public HttpMediaType(String mediaType, String type, String subtype, String[] parameterNamesAndValues) {
        this.mediaType = mediaType;
        this.type = type;
        this.subtype = subtype;
        this.parameterNamesAndValues = parameterNamesAndValues;
    }

    /** The charset parameter, or defaultValue when there is none or it is not supported. */
    public Charset charset(Charset defaultValue) {
        // Reads name, value pairs; a trailing name without a value is never read, since i + 1 must
        // be in range.
        for (int i = 0; i + 1 < parameterNamesAndValues.length; i += 2) {
            if (parameterNamesAndValues[i].equalsIgnoreCase("charset")) {
                try {
                    // Only the first charset parameter counts; an unknown or malformed name gives
                    // defaultValue instead of throwing.
                    return Charset.forName(parameterNamesAndValues[i + 1]);
                } catch (IllegalArgumentException e) {
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
