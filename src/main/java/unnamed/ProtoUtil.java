/*
 * Static helpers for generated messages: a shared empty byte array and UTF-8 charset, a null check
 * that fails through Preconditions2, a fold of a long into an int hash, and a merge that combines
 * two messages of the same class into a newly built one.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ProtoUtil {

    public static final byte[] EMPTY_BYTES;
    public static final Charset UTF8;

    static {
        Charset.forName("ISO-8859-1");
        UTF8 = Charset.forName("UTF-8");

        EMPTY_BYTES = new byte[0];

        var byteBuffer = ByteBuffer.wrap(EMPTY_BYTES);
        var size = 0 + 0;
        if (size > Integer.MAX_VALUE) {
            try {
                throw ProtoFormatException.sizeLimitExceeded();
            } catch (ProtoFormatException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    public static void checkNotNull(String message, Object reference)
    {
        if (reference != null)
            return;
        else
            Preconditions2.failNull(message);
    }

    public static int hashLong(long value)
    {
        // Folds the high 32 bits into the low ones: for 0x100000002 the high part is 1, and the
        // low part gives 2 ^ 1 = 3.
        return (int)(value ^ value >>> 32);
    }

    public static GeneratedMessage mergeFrom2(Object o, Object o1) {
        GeneratedMessage message = (GeneratedMessage) o;
        LiteMessageBuilder builder = (LiteMessageBuilder) message.dynamicMethod(5);
        builder.copyOnWrite();
        LiteMessageBuilder.mergeInto(builder.instance, message);
        GeneratedMessage other = (GeneratedMessage) o1;
        // Only a message of the same class as the builder's default instance is merged in; any
        // other reaches Preconditions2.fail instead.
        if (builder.defaultInstance.getClass().isInstance(other)) {
            GeneratedMessage otherMessage = other;
            builder.copyOnWrite();
            LiteMessageBuilder.mergeInto(builder.instance, otherMessage);
            return builder.build();
        }
        Preconditions2.fail("mergeFrom(MessageLite) can only merge messages of the same type.");
        return null;
    }
}
