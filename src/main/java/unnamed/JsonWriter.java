package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;

/**
 * Writes a JSON document value by value, compactly. A lenient writer also accepts NaN and the
 * infinities and several top-level values.
 */
public final class JsonWriter implements Closeable, Flushable {
    /**
     * Scope states kept on the stack. Each open array, object or pending name has one entry, and
     * entry 0 is the document itself.
     */
    private static final int EMPTY_ARRAY = 1, NONEMPTY_ARRAY = 2, EMPTY_OBJECT = 3, DANGLING_NAME = 4,
            NONEMPTY_OBJECT = 5, EMPTY_DOCUMENT = 6, NONEMPTY_DOCUMENT = 7;

    private final Writer out;
    /**
     * Starts with room for 32 scopes and doubles when full, e.g. the 32nd open scope grows it to
     * 64.
     */
    private int[] stack = new int[32];
    private int depth = 1;
    private String deferredName;
    public boolean lenient;

    public JsonWriter(Writer out) {
        if (out == null) {
            throw new NullPointerException("out == null");
        }
        this.out = out;
        stack[0] = EMPTY_DOCUMENT;
    }

    public JsonWriter beginArray() throws IOException {
        return open(EMPTY_ARRAY, '[');
    }

    public JsonWriter endArray() throws IOException {
        return close(EMPTY_ARRAY, NONEMPTY_ARRAY, ']');
    }

    public JsonWriter beginObject() throws IOException {
        return open(EMPTY_OBJECT, '{');
    }

    public JsonWriter endObject() throws IOException {
        return close(EMPTY_OBJECT, NONEMPTY_OBJECT, '}');
    }

    /**
     * The pending name must be written before beforeValue, because writing it sets DANGLING_NAME
     * and beforeValue then emits the ':'.
     */
    private JsonWriter open(int scope, char bracket) throws IOException {
        writeDeferredName();
        beforeValue();
        if (depth == stack.length) {
            stack = Arrays.copyOf(stack, depth * 2);
        }
        stack[depth++] = scope;
        out.write(bracket);
        return this;
    }

    /**
     * Only the matching bracket may close a scope. A pending name with no value is rejected rather
     * than dropped silently.
     */
    private JsonWriter close(int empty, int nonempty, char bracket) throws IOException {
        int scope = stack[depth - 1];
        if (scope != empty && scope != nonempty) {
            throw new IllegalStateException("Nesting problem.");
        }
        if (deferredName != null) {
            throw new IllegalStateException("Dangling name: " + deferredName);
        }
        depth--;
        out.write(bracket);
        return this;
    }

    /**
     * The name is only stored here and written when its value arrives. A name given outside an
     * object therefore fails later, at that value.
     */
    public JsonWriter name(String name) {
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        if (deferredName != null || depth == 0) {
            throw new IllegalStateException("Nesting problem.");
        }
        deferredName = name;
        return this;
    }

    private void writeDeferredName() throws IOException {
        if (deferredName == null) {
            return;
        }
        // Only the first member of an object goes without a leading comma. For {"a":1,"b":2}, "b"
        // is preceded by ','.
        int scope = stack[depth - 1];
        if (scope == NONEMPTY_OBJECT) {
            out.write(',');
        } else if (scope != EMPTY_OBJECT) {
            throw new IllegalStateException("Nesting problem.");
        }
        stack[depth - 1] = DANGLING_NAME;
        string(deferredName);
        deferredName = null;
    }

    /**
     * Each value updates its enclosing scope. An array writes ',' before every element but the
     * first. A pending name writes ':' and the object becomes nonempty.
     */
    private void beforeValue() throws IOException {
        switch (stack[depth - 1]) {
            // A second top-level value is allowed only when lenient. It is then written with no
            // separator.
            case NONEMPTY_DOCUMENT:
                if (!lenient) {
                    throw new IllegalStateException("JSON must have only one top-level value.");
                }
                // fall through
            case EMPTY_DOCUMENT:
                stack[depth - 1] = NONEMPTY_DOCUMENT;
                break;
            case EMPTY_ARRAY:
                stack[depth - 1] = NONEMPTY_ARRAY;
                break;
            case NONEMPTY_ARRAY:
                out.write(',');
                break;
            case DANGLING_NAME:
                out.write(':');
                stack[depth - 1] = NONEMPTY_OBJECT;
                break;
            default:
                throw new IllegalStateException("Nesting problem.");
        }
    }

    public JsonWriter value(String value) throws IOException {
        if (value == null) {
            return nullValue();
        }
        writeDeferredName();
        beforeValue();
        string(value);
        return this;
    }

    public JsonWriter value(boolean value) throws IOException {
        writeDeferredName();
        beforeValue();
        out.write(value ? "true" : "false");
        return this;
    }

    public JsonWriter value(Number value) throws IOException {
        if (value == null) {
            return nullValue();
        }
        String text = value.toString();
        // Double and Float render non-finite values as these exact texts. Other Number types whose
        // toString gives them are rejected the same way.
        if (!lenient && (text.equals("NaN") || text.equals("Infinity") || text.equals("-Infinity"))) {
            throw new IllegalArgumentException("Numeric values must be finite, but was " + value);
        }
        // The check runs before anything is written, so a rejected number leaves the output and
        // the state unchanged.
        writeDeferredName();
        beforeValue();
        out.write(text);
        return this;
    }

    public JsonWriter nullValue() throws IOException {
        writeDeferredName();
        beforeValue();
        out.write("null");
        return this;
    }

    private void string(String value) throws IOException {
        out.write('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"': out.write("\\\""); break;
                case '\\': out.write("\\\\"); break;
                case '\n': out.write("\\n"); break;
                case '\r': out.write("\\r"); break;
                case '\t': out.write("\\t"); break;
                case '\b': out.write("\\b"); break;
                case '\f': out.write("\\f"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        out.write(String.format("\\u%04x", (int) c));
                    } else {
                        out.write(c);
                    }
            }
        }
        out.write('"');
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void close() throws IOException {
        // The stream is closed even when the document is incomplete. Only then is the error
        // reported.
        out.close();
        if (depth > 1 || stack[0] != NONEMPTY_DOCUMENT) {
            throw new IOException("Incomplete document");
        }
    }
}
