package unnamed;

/** A packed colour (16 = unspecified). */
public final class ColorHolder {
    public final long value;

    public ColorHolder(long value) {
        this.value = value;
    }
}
