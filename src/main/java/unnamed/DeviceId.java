/*
 * Builds a 32-character uppercase id in the constructor and stores it in the static uuid field,
 * which toString returns. Each new instance therefore overwrites the id that every instance
 * reports. The id is made of big-endian seconds, milliseconds, a counter and the process id as
 * hex, followed by part of the installation id.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds an id from the current time, a counter, the process id and the installation id.
 */
public final class DeviceId {
    public static String uuid;
    public static final AtomicLong counter = new AtomicLong(0);

    public DeviceId(InstallationSource source) {
        Date date = new Date();
        long time = date.getTime();
        long seconds = time / 1000;
        long millis = time % 1000;
        ByteBuffer buffer = ByteBuffer.allocate(4);
        // The seconds value is cast to int, so only its low 32 bits are kept. ByteBuffer starts
        // big-endian, so the bytes are already most-significant first.
        buffer.putInt((int) seconds);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        byte[] secondBytes = buffer.array();
        byte b = secondBytes[0];
        byte b2 = secondBytes[1];
        byte b3 = secondBytes[2];
        byte b4 = secondBytes[3];
        // millis is in 0..999 and fits two bytes; for example, time 1234567 gives seconds 1234 and
        // millis 567.
        byte[] millisBytes = shortBytes(millis);
        byte b5 = millisBytes[0];
        byte b6 = millisBytes[1];
        // The shared counter is incremented once per construction, and only its low 16 bits are
        // used, so it wraps after 65536 ids.
        byte[] counterBytes = shortBytes(counter.incrementAndGet());
        byte b7 = counterBytes[0];
        byte b8 = counterBytes[1];
        // Only the low 16 bits of the process id are kept.
        byte[] pidBytes = shortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        byte[] bytes = {b, b2, b3, b4, b5, b6, b7, b8, pidBytes[0], pidBytes[1]};
        String installPart = AnimationUtil.toIdString(source.getInstallation().id);
        String hex = AnimationUtil.toHex(bytes);
        Locale locale = Locale.US;
        // Joins hex characters 0–11, 12–15 and 16–19 with the first 12 characters of the
        // installation string; substring throws if either string is too short.
        uuid = String.format(locale, "%s%s%s%s", hex.substring(0, 12), hex.substring(12, 16), hex.subSequence(16, 20), installPart.substring(0, 12)).toUpperCase(locale);
    }

    /**
     * Casts to short, keeping the low 16 bits, and returns the backing array big-endian; for
     * example, 0x12345 becomes the bytes 0x23, 0x45.
     */
    public static byte[] shortBytes(long j) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort((short) j);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    @Override
    public final String toString() {
        return uuid;
    }
}
