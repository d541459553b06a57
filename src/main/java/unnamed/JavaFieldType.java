/*
 * Maps each field kind to its default value. ENUM and MESSAGE have no default and hold null.
 */
package unnamed;

import java.io.Serializable;

public enum JavaFieldType {
    INT(0),
    LONG(0L),
    FLOAT(Float.valueOf(0.0f)),
    DOUBLE(Double.valueOf(0.0d)),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(ByteBlock.EMPTY),
    ENUM(null),
    MESSAGE(null);

    public final Object defaultValue;

    JavaFieldType(Serializable serializable) {
        this.defaultValue = serializable;
    }
}
