package unnamed;

/** Line transforms: kind 29 turns a terminal row (char[]) into its text without trailing blanks. */
public final class IndexedFunction implements Callback {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        char[] line = (char[]) arg;
        int end = line.length;
        // Only spaces are trimmed, only at the end; an all-blank row gives an empty string.
        while (end > 0 && line[end - 1] == ' ') {
            end--;
        }
        return new String(line, 0, end);
    }
}
