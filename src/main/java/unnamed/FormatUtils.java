/*
 * Static helpers with no shared state. The string helpers concatenate in argument order, and
 * concatBuilder with appendLast splits one message across two calls. escapeBytes walks a byte
 * sequence once, and levelEnabled maps numeric levels onto a logger's checks. The intrinsic
 * methods pass a fixed selector to one shared routine, while plus and combine build modifier
 * chains that fold from the outermost element inward.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;

/**
 * Shared helpers of several libraries: text building, rounding, protobuf text escaping, logger
 * level checks, toasts, and the default combining of modifier elements.
 */
public final class FormatUtils {
    private FormatUtils() {
    }

    /** prefix, the number, suffix. */
    public static String wrapNumber(int value, String prefix, String suffix) {
        // E.g. wrapNumber(5, "n=", ";") gives "n=5;".
        return prefix + value + suffix;
    }

    /** first, a, middle, b, last. */
    public static String wrapNumberPair(int a, int b, String first, String middle, String last) {
        return first + a + middle + b + last;
    }

    /** first, a, second, b. */
    public static String format(int a, int b, String first, String second) {
        return first + a + second + b;
    }

    /** A builder holding first, a, middle, b, last, for the caller to go on appending. */
    public static StringBuilder concatBuilder(int a, int b, String first, String middle, String last) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(a);
        sb.append(middle);
        sb.append(b);
        sb.append(last);
        return sb;
    }

    /**
     * Completes a builder from concatBuilder: concatBuilder(1, 2, "(", ",", ",") then
     * appendLast(sb, 3, ")") returns "(1,2,3)".
     */
    public static String appendLast(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Appends the value and suffix char, then returns the whole builder's text; the builder stays
     * usable afterwards.
     */
    public static String formatWith(StringBuilder sb, String value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static int roundToInt(float value) {
        // NaN has no integer to round to. Math.round rounds halves up, so 2.5 gives 3 and -2.5
        // gives -2, and out-of-range values clamp to the int limits.
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    /**
     * Escapes bytes for protobuf text format: the C escapes for control characters, backslash and
     * quotes, printable ASCII as is, and any other byte as a three-digit octal escape.
     */
    public static String escapeBytes(ImmutableBytes bytes) {
        int size = bytes.size();
        StringBuilder sb = new StringBuilder(size);
        for (int i = 0; i < size; i++) {
            byte b = bytes.byteAt(i);
            // Bytes are signed, so 0x80 to 0xFF are negative and always reach the octal escape
            // below.
            switch (b) {
                case 0x07:
                    sb.append("\\a");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case 0x0b:
                    sb.append("\\v");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                default:
                    // Only printable ASCII from space to tilde is copied as is; 0x7F goes to octal
                    // as well.
                    if (b >= 0x20 && b <= 0x7e) {
                        sb.append((char) b);
                    } else {
                        sb.append('\\');
                        // Widening to int sign-extends, and the masks keep three octal digits:
                        // byte 0xFF (-1) gives \377, byte 0x80 gives \200, byte 0x01 gives \001.
                        sb.append((char) ('0' + ((b >>> 6) & 3)));
                        sb.append((char) ('0' + ((b >>> 3) & 7)));
                        sb.append((char) ('0' + (b & 7)));
                    }
            }
        }
        return sb.toString();
    }

    /** Answers a level check from the logger's own checks: 0 trace, 10 debug, 20 info, 30 warn, 40 error. */
    public static boolean levelEnabled(Logger2 logger, int level) {
        switch (level) {
            case 0:
                return logger.isTraceEnabled();
            case 10:
                return logger.isDebugEnabled();
            case 20:
                return logger.isInfoEnabled();
            case 30:
                return logger.isWarnEnabled();
            case 40:
                return logger.isErrorEnabled();
            default:
                // Any other number, including values between the five levels, is rejected.
                throw new IllegalArgumentException("Level [" + level + "] not recognized.");
        }
    }

    public static void showToast(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    /** Only a real IOException can be rethrown in place of its wrapper. */
    public static boolean canRethrow(IOException cause) {
        // A null cause means there is no IOException to rethrow.
        return cause != null;
    }

    /** The intrinsic sizes of a layout modifier node over its child. */
    public static int intrinsicMinWidth(LayoutModifierNode node, IntrinsicMeasureScope scope, ChildParams child, int height) {
        // The last argument picks the measurement: 0 min width, 1 min height, 2 max width, 3 max
        // height, matching these four methods.
        return MeasureScopeImpl.intrinsic(node, scope, child, height, 0);
    }

    public static int intrinsicMinHeight(LayoutModifierNode node, IntrinsicMeasureScope scope, ChildParams child, int width) {
        return MeasureScopeImpl.intrinsic(node, scope, child, width, 1);
    }

    public static int intrinsicMaxWidth(LayoutModifierNode node, IntrinsicMeasureScope scope, ChildParams child, int height) {
        return MeasureScopeImpl.intrinsic(node, scope, child, height, 2);
    }

    public static int intrinsicMaxHeight(LayoutModifierNode node, IntrinsicMeasureScope scope, ChildParams child, int width) {
        return MeasureScopeImpl.intrinsic(node, scope, child, width, 3);
    }

    /** The modifier that applies element first and then other. */
    public static ScopeState plus(ScopeState element, ScopeState other) {
        return new CombinedModifier(element, other);
    }

    /** The modifier that applies element first and then other. */
    public static ComposeModifier combine(ModifierChainElement element, ComposeModifier other) {
        return new CombinedElement(element, other);
    }

    static final class CombinedModifier implements ScopeState {
        final ScopeState outer;
        final ScopeState inner;

        CombinedModifier(ScopeState outer, ScopeState inner) {
            this.outer = outer;
            this.inner = inner;
        }

        @Override
        public Object foldIn(Function2 operation, Object initial) {
            // Folds outer before inner, so a.then(b).then(c) nests as ((a, b), c) and still visits
            // a, b, c in order.
            return this.inner.foldIn(operation, this.outer.foldIn(operation, initial));
        }

        @Override
        public ScopeState then(ScopeState other) {
            // Chaining wraps this pair as the new outer part instead of rebuilding it.
            return new CombinedModifier(this, other);
        }

        @Override
        public boolean any(Callback predicate) {
            // Stops at the first match, checking outer before inner.
            return this.outer.any(predicate) || this.inner.any(predicate);
        }
    }

    static final class CombinedElement implements ComposeModifier {
        final ComposeModifier outer;
        final ComposeModifier inner;

        CombinedElement(ComposeModifier outer, ComposeModifier inner) {
            this.outer = outer;
            this.inner = inner;
        }

        @Override
        public Object foldIn(kotlin.jvm.functions.Function2 operation, Object initial) {
            // Same order as CombinedModifier: outer's result seeds inner's fold.
            return this.inner.foldIn(operation, this.outer.foldIn(operation, initial));
        }

        @Override
        public ComposeModifier then(ComposeModifier other) {
            return new CombinedElement(this, other);
        }

        @Override
        public boolean any(kotlin.jvm.functions.Function1 predicate) {
            return this.outer.any(predicate) || this.inner.any(predicate);
        }
    }
}
