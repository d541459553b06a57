package unnamed;

/** A terminal shortcut button: a label (resource or literal), an id and the keys in shortcutToBytes syntax. */
public final class ShortcutEntry {
    public final int labelRes;
    public final String command;
    public final String label;
    public final String sequence;

    public ShortcutEntry(int labelRes, String command, String label, String sequence) {
        this.labelRes = labelRes;
        this.command = command;
        this.label = label;
        this.sequence = sequence;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ShortcutEntry)) {
            return false;
        }
        ShortcutEntry entry = (ShortcutEntry) other;
        // Compares all four fields. command, label and sequence must be non-null, or this and
        // hashCode throw.
        return labelRes == entry.labelRes && command.equals(entry.command) && label.equals(entry.label) && sequence.equals(entry.sequence);
    }

    @Override
    public int hashCode() {
        // Built from the same four fields as equals, multiplying by 31 at each step.
        return ((labelRes * 31 + command.hashCode()) * 31 + label.hashCode()) * 31 + sequence.hashCode();
    }
}
