package unnamed;

import java.util.Objects;

/** Two values held together, such as a label and its key code or an icon and its label. */
public final class ListOption {
    public final Object first;
    public final Object second;

    public ListOption(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ListOption)) return false;
        ListOption that = (ListOption) other;
        // Objects.equals lets a null part equal a null part.
        return Objects.equals(first, that.first) && Objects.equals(second, that.second);
    }

    @Override
    public int hashCode() {
        // Null parts hash as 0, consistent with equals. (a, b) and (b, a) usually hash
        // differently.
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
