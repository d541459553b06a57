package unnamed;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Element of a finite field of a curve, with static helpers for byte arrays, hex digests, media
 * types, closing, layout nodes and animation frames.
 */
public abstract class AnimationUtil {
    public static final int[] PRIME_WORDS = {0xFFFFEE37, 0xFFFFFFFE, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF};

    public static final LongKeyArrayMap EMPTY_ENTRIES = new LongKeyArrayMap(0, new long[0], new Object[0]);

    /**
     * This defines the characters allowed in a media-type token.
     */
    private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
    private static final Pattern TYPE_SUBTYPE = Pattern.compile(TOKEN + "/" + TOKEN);
    /**
     * The pattern is ';' followed by an optional name=value, where the value is a token or a
     * quoted string. A bare ';' matches and adds nothing.
     */
    private static final Pattern PARAMETER = Pattern.compile(";\\s*(?:" + TOKEN + "=(?:" + TOKEN + "|\"([^\"]*)\"))?");

    protected AnimationUtil() {}

    public abstract BigInteger toBigInteger();

    public static byte[] copy(byte[] data) {
        // Null passes through as null.
        return data == null ? null : data.clone();
    }

    /**
     * Pads with zeros or truncates. For example, 2 bytes copied to newLength 4 gives the 2 bytes
     * followed by 2 zeros.
     */
    public static byte[] copyOf(int newLength, byte[] data) {
        byte[] copy = new byte[newLength];
        System.arraycopy(data, 0, copy, 0, Math.min(data.length, newLength));
        return copy;
    }

    /**
     * The result is always to - from long, and bytes past the end of data stay zero. from must not
     * exceed data.length.
     */
    public static byte[] copyRange(int from, int to, byte[] data) {
        if (from > to) {
            throw new IllegalArgumentException(from + " > " + to);
        }
        byte[] copy = new byte[to - from];
        System.arraycopy(data, from, copy, 0, Math.min(data.length - from, to - from));
        return copy;
    }

    public static int[] copyRange(int from, int to, int[] data) {
        if (from > to) {
            throw new IllegalArgumentException(from + " > " + to);
        }
        int[] copy = new int[to - from];
        System.arraycopy(data, from, copy, 0, Math.min(data.length - from, to - from));
        return copy;
    }

    /**
     * Null arrays are skipped, and no arrays yields an empty result.
     */
    public static byte[] concatenate(byte[]... arrays) {
        int length = 0;
        for (byte[] array : arrays) {
            if (array != null) {
                length += array.length;
            }
        }
        byte[] result = new byte[length];
        int position = 0;
        for (byte[] array : arrays) {
            if (array != null) {
                System.arraycopy(array, 0, result, position, array.length);
                position += array.length;
            }
        }
        return result;
    }

    public static String toHex(byte[] bytes) {
        // Each byte becomes two lowercase hex digits, e.g. 0x0A becomes "0a".
        char[] digits = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking drops the sign extension, so negative bytes map to 128..255.
            int b = bytes[i] & 0xFF;
            digits[2 * i] = Character.forDigit(b >>> 4, 16);
            digits[2 * i + 1] = Character.forDigit(b & 0x0F, 16);
        }
        return new String(digits);
    }

    public static String toIdString(String text) {
        try {
            // The result is the SHA-1 of the UTF-8 text as 40 hex characters. Java platforms are
            // required to provide SHA-1.
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-1 is not available", e);
        }
    }

    public static HttpMediaType parseMediaType(String mediaType) {
        Matcher typeSubtype = TYPE_SUBTYPE.matcher(mediaType);
        // lookingAt anchors the match at the start but allows trailing text, which is parsed as
        // parameters below.
        if (!typeSubtype.lookingAt()) {
            throw new IllegalArgumentException("No subtype found for: \"" + mediaType + '"');
        }
        // Locale.US makes the lowercasing independent of the default locale.
        String type = typeSubtype.group(1).toLowerCase(Locale.US);
        String subtype = typeSubtype.group(2).toLowerCase(Locale.US);
        ArrayList<String> parameters = new ArrayList<>();
        Matcher parameter = PARAMETER.matcher(mediaType);
        int position = typeSubtype.end();
        // Each match consumes at least the ';', so the loop advances. Any text that is not a
        // parameter throws.
        while (position < mediaType.length()) {
            parameter.region(position, mediaType.length());
            if (!parameter.lookingAt()) {
                throw new IllegalArgumentException("Parameter is not formatted correctly: \""
                        + mediaType.substring(position) + "\" for: \"" + mediaType + '"');
            }
            String name = parameter.group(1);
            if (name != null) {
                String token = parameter.group(2);
                String value;
                if (token == null) {
                    // Group 3 is the quoted string without its quotes.
                    value = parameter.group(3);
                } else if (token.startsWith("'") && token.endsWith("'") && token.length() > 2) {
                    value = token.substring(1, token.length() - 1);
                } else {
                    value = token;
                }
                // Names and values alternate: names at even indexes, values at odd ones.
                parameters.add(name);
                parameters.add(value);
            }
            position = parameter.end();
        }
        return new HttpMediaType(mediaType, type, subtype, parameters.toArray(new String[0]));
    }

    /**
     * Without a cause, a close failure propagates. With a cause, the failure is added to the cause
     * as suppressed and nothing is thrown.
     */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            try {
                resource.close();
            } catch (Exception e) {
                // Checked exceptions are rethrown unwrapped.
                AnimationUtil.<RuntimeException>rethrow(e);
            }
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            Gf163Math.addSuppressed(cause, closeFailure);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static LayoutCoordinator requireCoordinator(DelegatingNode2 node, int kind) {
        LayoutCoordinator coordinator = node.coordinator.nodeCoordinator;
        // A node that is not attached has no coordinator.
        if (coordinator == null) {
            throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        }
        // When the node is its coordinator's tail and bit 2 of kind is set, the wrapped
        // coordinator is returned instead.
        if (coordinator.tailNode() != node || (kind & 2) == 0) {
            return coordinator;
        }
        return coordinator.wrapped;
    }

    public static LayoutNode requireLayoutNode(ModifierNode node) {
        // The node must be a DelegatingNode2, or the cast throws.
        LayoutCoordinator coordinator = ((DelegatingNode2) node).coordinator.nodeCoordinator;
        if (coordinator == null) {
            throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        }
        return coordinator.layoutNode;
    }

    public static void seekTo(SlotCursor reader, NodeApplier applier, int index) {
        // Leaves groups until index lies strictly inside the current parent. Each node group steps
        // the applier up once, to keep it in step with the reader.
        while (!(index > reader.parent && index < reader.currentEnd)) {
            reader.skipToGroupEnd();
            if (reader.isNode(reader.parent)) {
                applier.up();
            }
            reader.endGroup();
        }
    }

    public static void animate(StateTarget scope, long frameTimeNanos, float durationScale, AnimationSpec animation,
            TransitionSpec state, Callback block) {
        // A zero scale jumps straight to the end. Otherwise 100 ms elapsed at scale 2 gives 50 ms
        // of play time.
        long playTimeNanos = durationScale == 0.0f ? animation.getDurationNanos()
                : (long) ((frameTimeNanos - scope.startTime) / durationScale);
        scope.lastFrameTime = frameTimeNanos;
        scope.value = animation.getValueFromNanos(playTimeNanos);
        scope.velocity = animation.getVelocityVectorFromNanos(playTimeNanos);
        // finishedTime is set only once the animation has finished; until then the previous value
        // stays.
        if (animation.isFinishedFromNanos(playTimeNanos)) {
            scope.finishedTime = scope.lastFrameTime;
            scope.isRunning = false;
        }
        // The state copies the scope before the block runs, so the block sees both updated.
        state.value = scope.value;
        state.velocity = scope.velocity;
        state.finishedTime = scope.finishedTime;
        state.lastFrameTime = scope.lastFrameTime;
        state.isRunning = scope.isRunning;
        block.invoke(scope);
    }
}
