/*
 * Value pairing a decoder name with a hardware flag, compared and hashed by both. name must be
 * non-null, since equals and hashCode dereference it.
 */
package unnamed;

public final class DecoderName extends PanelItem {
    public final boolean hardware;
    public final String name;

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof DecoderName && this.name.equals(((DecoderName)o).name) && this.hardware == ((DecoderName)o).hardware);
    }

    @Override
    public final int hashCode() {
        // The flag contributes 1231 or 1237, the same values as Boolean.hashCode.
        return this.name.hashCode() * 31 + (this.hardware ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "DecoderName(name=" + this.name + ", hardware=" + this.hardware + ")";
    }

    public DecoderName(final String name, final boolean hardware) {
        this.name = name;
        this.hardware = hardware;
    }
}
