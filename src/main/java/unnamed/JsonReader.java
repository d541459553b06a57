package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;

/**
 * Reads a JSON document token by token. peek() gives the token kind: 1 begin array, 2 end array,
 * 3 begin object, 4 end object, 5 name, 6 string, 7 number, 8 boolean, 9 null, 10 end of document.
 */
public final class JsonReader {
    /**
     * Scope codes kept in stack: what the current array, object or document has read so far,
     * deciding what may come next.
     */
    private static final int EMPTY_ARRAY = 1, NONEMPTY_ARRAY = 2, EMPTY_OBJECT = 3, DANGLING_NAME = 4,
            NONEMPTY_OBJECT = 5, EMPTY_DOCUMENT = 6, NONEMPTY_DOCUMENT = 7;
    private static final String[] KINDS = {"", "BEGIN_ARRAY", "END_ARRAY", "BEGIN_OBJECT", "END_OBJECT",
            "NAME", "STRING", "NUMBER", "BOOLEAN", "NULL", "END_DOCUMENT"};

    private final String in;
    private int pos;
    /**
     * Kind from the last peek(), 0 when none; kept until a next, begin or end call consumes it.
     */
    private int peeked;
    private int[] stack = new int[32];
    private String[] pathNames = new String[32];
    private int[] pathIndices = new int[32];
    private int depth = 1;

    public JsonReader(Reader reader) {
        // The whole input is read into memory first; parsing then works on the string.
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[1024];
        try {
            for (int n; (n = reader.read(buffer)) != -1; ) {
                sb.append(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new JsonIOException("Failed reading JSON input", e);
        }
        in = sb.toString();
        stack[0] = EMPTY_DOCUMENT;
    }

    public int peek() {
        if (peeked != 0) {
            return peeked;
        }
        int scope = stack[depth - 1];
        if (scope == EMPTY_ARRAY || scope == NONEMPTY_ARRAY) {
            // Marked nonempty at once, so every element after the first must follow a comma.
            stack[depth - 1] = NONEMPTY_ARRAY;
            char c = nextNonWhitespace();
            if (c == ']') {
                pos++;
                return peeked = 2;
            }
            if (scope == NONEMPTY_ARRAY) {
                expect(',', "Unterminated array");
            }
        } else if (scope == EMPTY_OBJECT || scope == NONEMPTY_OBJECT) {
            // Set before the name is read, so the next peek demands a colon.
            stack[depth - 1] = DANGLING_NAME;
            char c = nextNonWhitespace();
            if (c == '}') {
                pos++;
                return peeked = 4;
            }
            if (scope == NONEMPTY_OBJECT) {
                expect(',', "Unterminated object");
            }
            // pos stays on the opening quote; nextName reads the quoted name from there.
            if (nextNonWhitespace() != '"') {
                throw syntaxError("Expected name");
            }
            return peeked = 5;
        } else if (scope == DANGLING_NAME) {
            stack[depth - 1] = NONEMPTY_OBJECT;
            expect(':', "Expected ':'");
        } else if (scope == EMPTY_DOCUMENT) {
            stack[depth - 1] = NONEMPTY_DOCUMENT;
        } else if (pos >= in.length() || nextNonWhitespace() == 0) {
            return peeked = 10;
        } else {
            throw syntaxError("Expected end of document");
        }
        // Brackets are consumed here; for strings, literals and numbers pos stays on the first
        // character for the next call.
        char c = nextNonWhitespace();
        switch (c) {
            case '[':
                pos++;
                return peeked = 1;
            case '{':
                pos++;
                return peeked = 3;
            case '"':
                return peeked = 6;
            case 't':
            case 'f':
                // Only the first letter is checked; nextBoolean and nextNull check the full word.
                return peeked = 8;
            case 'n':
                return peeked = 9;
            default:
                // A number must start with '-' or a digit; a leading '+' or '.' is a syntax error.
                if (c == '-' || (c >= '0' && c <= '9')) {
                    return peeked = 7;
                }
                throw syntaxError("Expected value");
        }
    }

    private char nextNonWhitespace() {
        while (pos < in.length() && Character.isWhitespace(in.charAt(pos))) {
            pos++;
        }
        // Returns 0 at the end of input.
        return pos < in.length() ? in.charAt(pos) : 0;
    }

    private void expect(char c, String message) {
        if (nextNonWhitespace() != c) {
            throw syntaxError(message);
        }
        pos++;
    }

    private JsonSyntaxException syntaxError(String message) {
        // Messages carry the character offset and the JSON path.
        return new JsonSyntaxException(message + " at character " + pos + " path " + getPath());
    }

    private IllegalStateException unexpected(String expected) {
        return new IllegalStateException("Expected " + expected + " but was " + KINDS[peek()] + " at path " + getPath());
    }

    private void push(int scope) {
        // Grows all three arrays together when full: 32, 64, 128 levels.
        if (depth == stack.length) {
            stack = Arrays.copyOf(stack, depth * 2);
            pathNames = Arrays.copyOf(pathNames, depth * 2);
            pathIndices = Arrays.copyOf(pathIndices, depth * 2);
        }
        stack[depth] = scope;
        pathIndices[depth] = 0;
        pathNames[depth] = null;
        depth++;
    }

    private void consumed() {
        peeked = 0;
        // Counts the value just read, so an array path points at the next element.
        pathIndices[depth - 1]++;
    }

    public void beginArray() {
        if (peek() != 1) {
            throw unexpected("BEGIN_ARRAY");
        }
        peeked = 0;
        push(EMPTY_ARRAY);
    }

    public void endArray() {
        if (peek() != 2) {
            throw unexpected("END_ARRAY");
        }
        // The finished container counts as one value of its parent.
        depth--;
        consumed();
    }

    public void beginObject() {
        if (peek() != 3) {
            throw unexpected("BEGIN_OBJECT");
        }
        peeked = 0;
        push(EMPTY_OBJECT);
    }

    public void endObject() {
        if (peek() != 4) {
            throw unexpected("END_OBJECT");
        }
        depth--;
        pathNames[depth] = null;
        consumed();
    }

    public boolean hasNext() {
        int p = peek();
        // False at the end of the current array, the current object or the document.
        return p != 2 && p != 4 && p != 10;
    }

    public String nextName() {
        if (peek() != 5) {
            throw unexpected("a name");
        }
        String name = readQuoted();
        peeked = 0;
        pathNames[depth - 1] = name;
        return name;
    }

    /** Lets the next object member name be read as a string value (map keys). */
    public void promoteNameToValue() {
        if (peek() == 5) {
            peeked = 6;
        }
    }

    public String nextString() {
        int p = peek();
        String result;
        if (p == 6) {
            result = readQuoted();
        } else if (p == 7) {
            int start = pos;
            // Takes the run of number characters without checking its form: 12.5e3 comes back as
            // "12.5e3".
            while (pos < in.length() && "+-0123456789.eE".indexOf(in.charAt(pos)) >= 0) {
                pos++;
            }
            result = in.substring(start, pos);
        } else {
            throw unexpected("a string");
        }
        consumed();
        return result;
    }

    public boolean nextBoolean() {
        if (peek() != 8) {
            throw unexpected("a boolean");
        }
        // pos was left on the first letter by peek.
        boolean value = in.startsWith("true", pos);
        if (!value && !in.startsWith("false", pos)) {
            throw syntaxError("Expected true or false");
        }
        pos += value ? 4 : 5;
        consumed();
        return value;
    }

    public void nextNull() {
        if (peek() != 9 || !in.startsWith("null", pos)) {
            throw unexpected("null");
        }
        pos += 4;
        consumed();
    }

    private String readQuoted() {
        StringBuilder sb = new StringBuilder();
        pos++;
        while (pos < in.length()) {
            char c = in.charAt(pos++);
            if (c == '"') {
                return sb.toString();
            }
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            if (pos >= in.length()) {
                // A backslash as the last character ends in the unterminated string error.
                break;
            }
            char e = in.charAt(pos++);
            switch (e) {
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'n': sb.append('\n'); break;
                case 'r': sb.append('\r'); break;
                case 't': sb.append('\t'); break;
                case 'u':
                    if (pos + 4 > in.length()) {
                        throw syntaxError("Unterminated escape sequence");
                    }
                    // Four hex digits give one UTF-16 char: 0041 is 'A'; non-hex digits make
                    // parseInt throw.
                    sb.append((char) Integer.parseInt(in.substring(pos, pos + 4), 16));
                    pos += 4;
                    break;
                // Any other escaped character stands for itself, as in \" and \\.
                default: sb.append(e); break;
            }
        }
        throw syntaxError("Unterminated string");
    }

    private String path(boolean previous) {
        StringBuilder sb = new StringBuilder("$");
        for (int i = 0; i < depth; i++) {
            int scope = stack[i];
            if (scope == EMPTY_ARRAY || scope == NONEMPTY_ARRAY) {
                int index = pathIndices[i];
                // Only the innermost array steps back, since consumed() already advanced it: after
                // element 0 the index is 1, shown as [0].
                if (previous && index > 0 && i == depth - 1) {
                    index--;
                }
                sb.append('[').append(index).append(']');
            } else if (scope == EMPTY_OBJECT || scope == DANGLING_NAME || scope == NONEMPTY_OBJECT) {
                // An object adds '.name', or a bare '.' before its first name is read.
                sb.append('.');
                if (pathNames[i] != null) {
                    sb.append(pathNames[i]);
                }
            }
        }
        return sb.toString();
    }

    /** Path of the value about to be read, e.g. $.items[2]. */
    public String getPath() {
        return path(false);
    }

    /** Path of the value read last. */
    public String getPreviousPath() {
        return path(true);
    }
}
