package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TerminalBuffer {
    public final ArrayList lines;
    public int rows;
    public int columns;
    public int cursorX;
    public int cursorY;
    public int savedX;
    public int savedY;
    public ParseState parseState;
    public final StringBuilder oscBuffer;

    public TerminalBuffer(int requestedColumns, int requestedRows) {
        this.columns = requestedColumns < 1 ? 1 : requestedColumns;
        this.rows = requestedRows < 1 ? 1 : requestedRows;
        this.lines = new ArrayList();
        this.parseState = ParseState.TEXT;
        this.oscBuffer = new StringBuilder();
        this.lines.add(this.createBlankLine());
    }

    public final synchronized void reset() {
        lines.clear();
        lines.add(this.createBlankLine());
        cursorX = 0;
        cursorY = 0;
        parseState = ParseState.TEXT;
        oscBuffer.setLength(0);
    }

    public final void ensureLines(int index) {
        while (lines.size() <= index) {
            lines.add(this.createBlankLine());
        }
    }

    // Returns the positive parameter at the given index, or 1; bit 2 of the mask selects index 0
    public static int getParam(ArrayList values, int index, int mask) {
        Integer value = (Integer) CollectionUtils.getOrNull((mask & 0x2) != 0 ? 0 : index, values);
        if (value != null && value > 0) {
            return value;
        }
        return 1;
    }

    public final char[] createBlankLine() {
        int n = columns;
        char[] array = new char[n];
        int i = 0;
        while (i < n) {
            array[i] = ' ';
            ++i;
        }
        return array;
    }

    public final int getFirstVisibleRow() {
        int n = lines.size() - rows;
        if (n < 0) {
            n = 0;
        }
        return n;
    }

    public final void processChar(char c) {
        switch (parseState.ordinal()) {
            case 0: {
                if (c == '\r') {
                    cursorX = 0;
                    break;
                } else if (c == '\u001b') {
                    parseState = ParseState.ESCAPE;
                    break;
                } else if (c == '\b') {
                    int target = cursorX - 1;
                    cursorX = target >= 0 ? target : 0;
                    break;
                } else if (c == '\t') {
                    int target = (cursorX / 8 + 1) * 8;
                    int max = columns - 1;
                    cursorX = target > max ? max : target;
                    break;
                } else if (c == '\n') {
                    ++cursorY;
                    ensureLines(cursorY);
                    break;
                } else {
                    if (Comparisons.compare(c, 32) < 0 || c == '\u007f') break;
                    ensureLines(cursorY);
                    if (cursorX >= columns) {
                        cursorX = 0;
                        ++cursorY;
                        ensureLines(cursorY);
                    }
                    ((char[]) lines.get(cursorY))[cursorX] = c;
                    ++cursorX;
                    if (cursorX >= columns) {
                        cursorX = 0;
                        ++cursorY;
                        ensureLines(cursorY);
                    }
                    break;
                }
            }
            case 1: {
                switch (c) {
                    case '[': {
                        oscBuffer.setLength(0);
                        parseState = ParseState.CSI;
                        break;
                    }
                    case ']': {
                        oscBuffer.setLength(0);
                        parseState = ParseState.OSC;
                        break;
                    }
                    case '7': {
                        savedX = cursorX;
                        savedY = cursorY;
                        parseState = ParseState.TEXT;
                        break;
                    }
                    case '8': {
                        cursorX = RangeUtils.coerceIn(savedX, 0, columns - 1);
                        cursorY = savedY >= 0 ? savedY : 0;
                        ensureLines(cursorY);
                        parseState = ParseState.TEXT;
                        break;
                    }
                    case 'c': {
                        reset();
                        parseState = ParseState.TEXT;
                        break;
                    }
                    default: {
                        parseState = ParseState.TEXT;
                        break;
                    }
                }
                break;
            }
            case 2: {
                if ('@' <= c && c < '\u007f') {
                    String paramStr = oscBuffer.toString();
                    char[] prefixes = new char[]{'?', '>', '!'};
                    // Skip leading private-mode markers before the parameter list
                    CharSequence paramText = "";
                    int length = paramStr.length();
                    for (int n = 0; n < length; n++) {
                        if (!ByteUtils.contains(prefixes, paramStr.charAt(n))) {
                            paramText = paramStr.subSequence(n, paramStr.length());
                            break;
                        }
                    }
                    Iterable parts = (Iterable) StringBlankUtils.split(paramText.toString(), new char[]{';'});
                    ArrayList params = new ArrayList(ListUtils.collectionSizeOrDefault(parts, 10));
                    for (String part : (Iterable<String>) parts) {
                        Integer number = StringPrefixUtils.toIntOrNull(part);
                        params.add(Integer.valueOf(number != null ? number.intValue() : 0));
                    }
                    switch (c) {
                        case 'A': {
                            int target = cursorY - TerminalBuffer.getParam(params, 0, 6);
                            int first = getFirstVisibleRow();
                            cursorY = target < first ? first : target;
                            break;
                        }
                        case 'B': {
                            cursorY += Math.min(TerminalBuffer.getParam(params, 0, 6), rows);
                            ensureLines(cursorY);
                            break;
                        }
                        case 'C': {
                            int target = cursorX + TerminalBuffer.getParam(params, 0, 6);
                            int max = columns - 1;
                            cursorX = target > max ? max : target;
                            break;
                        }
                        case 'D': {
                            int target = cursorX - TerminalBuffer.getParam(params, 0, 6);
                            cursorX = target < 0 ? 0 : target;
                            break;
                        }
                        case 'E': {
                            cursorX = 0;
                            cursorY += Math.min(TerminalBuffer.getParam(params, 0, 6), rows);
                            ensureLines(cursorY);
                            break;
                        }
                        case 'F': {
                            cursorX = 0;
                            int target = cursorY - TerminalBuffer.getParam(params, 0, 6);
                            int first = getFirstVisibleRow();
                            cursorY = target < first ? first : target;
                            break;
                        }
                        case 'G':
                        case '`': {
                            cursorX = RangeUtils.coerceIn(TerminalBuffer.getParam(params, 0, 6) - 1, 0, columns - 1);
                            break;
                        }
                        case 'd': {
                            int first = getFirstVisibleRow();
                            cursorY = Math.min(TerminalBuffer.getParam(params, 0, 6), rows) + first - 1;
                            ensureLines(cursorY);
                            break;
                        }
                        case 'H':
                        case 'f': {
                            int first = getFirstVisibleRow();
                            cursorY = Math.min(TerminalBuffer.getParam(params, 0, 4), rows) + first - 1;
                            cursorX = RangeUtils.coerceIn(TerminalBuffer.getParam(params, 1, 4) - 1, 0, columns - 1);
                            ensureLines(cursorY);
                            break;
                        }
                        case 's': {
                            savedX = cursorX;
                            savedY = cursorY;
                            break;
                        }
                        case 'u': {
                            cursorX = RangeUtils.coerceIn(savedX, 0, columns - 1);
                            cursorY = savedY < 0 ? 0 : savedY;
                            ensureLines(cursorY);
                            break;
                        }
                        case 'J': {
                            Integer first = (Integer) CollectionUtils.firstOrNull(params);
                            int mode = first != null ? first : 0;
                            if (mode == 1) {
                                int row = getFirstVisibleRow();
                                int end = cursorY;
                                for (; row < end; row++) {
                                    Arrays.fill((char[]) lines.get(row), ' ');
                                }
                                char[] line = (char[]) lines.get(cursorY);
                                int limit = cursorX + 1;
                                Arrays.fill(line, 0, limit > columns ? columns : limit, ' ');
                            } else if (mode == 2 || mode == 3) {
                                reset();
                            } else {
                                char[] line = (char[]) lines.get(cursorY);
                                Arrays.fill(line, cursorX > columns ? columns : cursorX, columns, ' ');
                                int size = lines.size();
                                for (int row = cursorY + 1; row < size; row++) {
                                    Arrays.fill((char[]) lines.get(row), ' ');
                                }
                            }
                            break;
                        }
                        case 'K': {
                            Integer first = (Integer) CollectionUtils.firstOrNull(params);
                            int mode = first != null ? first : 0;
                            ensureLines(cursorY);
                            int row = cursorY;
                            if (mode == 1) {
                                char[] line = (char[]) lines.get(row);
                                int limit = cursorX + 1;
                                Arrays.fill(line, 0, limit > columns ? columns : limit, ' ');
                            } else if (mode == 2) {
                                Arrays.fill((char[]) lines.get(row), ' ');
                            } else {
                                char[] line = (char[]) lines.get(row);
                                Arrays.fill(line, cursorX > columns ? columns : cursorX, columns, ' ');
                            }
                            break;
                        }
                        case 'P': {
                            int count = TerminalBuffer.getParam(params, 0, 6);
                            char[] line = (char[]) lines.get(cursorY);
                            int shift = RangeUtils.coerceIn(count, 1, columns - cursorX);
                            System.arraycopy(line, cursorX + shift, line, cursorX, columns - cursorX - shift);
                            Arrays.fill(line, columns - shift, columns, ' ');
                            break;
                        }
                        case '@': {
                            int count = TerminalBuffer.getParam(params, 0, 6);
                            char[] line = (char[]) lines.get(cursorY);
                            int shift = RangeUtils.coerceIn(count, 1, columns - cursorX);
                            System.arraycopy(line, cursorX, line, cursorX + shift, columns - cursorX - shift);
                            Arrays.fill(line, cursorX, shift + cursorX, ' ');
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    oscBuffer.setLength(0);
                    parseState = ParseState.TEXT;
                    break;
                }
                if (oscBuffer.length() < 64) {
                    oscBuffer.append(c);
                    break;
                }
                oscBuffer.setLength(0);
                parseState = ParseState.TEXT;
                break;
            }
            case 3: {
                if (c == '\u0007') {
                    parseState = ParseState.TEXT;
                    break;
                }
                if (c == '\u001b') {
                    parseState = ParseState.OSC_ESCAPE;
                    break;
                }
                break;
            }
            case 4: {
                parseState = c == '\\' ? ParseState.TEXT : ParseState.OSC;
                break;
            }
            default: {
                ErrorReporter.noWhenBranchMatched();
            }
        }
    }

    public final synchronized String getText() {
        // Only the last 2000 lines are joined
        int n = lines.size() - 2000;
        int start = n < 0 ? 0 : n;
        List list = lines.subList(start, lines.size());
        return CollectionUtils.joinToString((Iterable) list, "\n", null, null, new IndexedFunction(29), 30);
    }
}
