package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field descriptor with its protobuf tag and integer encoding.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
    int tag();

    /**
     * Unless set, the default integer encoding applies.
     */
    IntEncoding intEncoding() default IntEncoding.DEFAULT;
}
