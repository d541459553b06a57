package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The lines of a text, each trimmed (kind 3: the stored update mirror list, one URL a line). */
public final class StringSplitter implements Iterable<String> {
    public final int kind;
    public final String text;

    public StringSplitter(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public Iterator<String> iterator() {
        List<String> lines = new ArrayList<>();
        // The limit -1 keeps trailing empty lines, and CRLF is listed first so it counts as one
        // break: "a\r\nb\n" gives "a", "b", "". Empty text gives one empty line.
        for (String line : text.split("\r\n|\n|\r", -1)) {
            lines.add(line.trim());
        }
        return lines.iterator();
    }
}
