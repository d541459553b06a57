package unnamed;

/** A keyboard-launcher binding as the game uses it: function key number 1-12, its label, the app bundle it opens and an optional Base64 icon. */
public final class FunctionKeyBinding {
    public final int number;
    public final String label;
    public final String bundle;
    public final String icon;

    public FunctionKeyBinding(int number, String label, String bundle, String icon) {
        // getClass serves as a null check, so a null label or bundle throws NullPointerException.
        // icon may be null.
        label.getClass();
        bundle.getClass();
        this.number = number;
        this.label = label;
        this.bundle = bundle;
        this.icon = icon;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FunctionKeyBinding)) {
            return false;
        }
        FunctionKeyBinding other = (FunctionKeyBinding) obj;
        // label and bundle are non-null after the constructor, so equals is called on them
        // directly.
        return number == other.number && label.equals(other.label) && bundle.equals(other.bundle) && Comparisons.areEqual(icon, other.icon);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals; a null icon hashes to 0.
        return ((number * 31 + label.hashCode()) * 31 + bundle.hashCode()) * 31 + (icon == null ? 0 : icon.hashCode());
    }

    @Override
    public String toString() {
        // The icon is shown only by its length, which keeps the Base64 text out of the string.
        return "FunctionKeyBinding(number=" + number + ", label=" + label + ", bundle=" + bundle + ", icon=" + (icon == null ? "null" : icon.length() + " chars") + ")";
    }
}
