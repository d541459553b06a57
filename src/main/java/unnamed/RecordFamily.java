package unnamed;

/**
 * An LMS parameter set: type code id, hash output size (payloadSize bytes) and tree height;
 * FAMILIES finds a set by its type code.
 */
public final class RecordFamily {
    /**
     * Declared before the constants because static fields initialise in order, and each constant's
     * constructor puts itself in this map.
     */
    public static final ParamsMap FAMILIES = new ParamsMap();

    public static final RecordFamily SHA256_N32_H5 = new RecordFamily(5, 32, 5);
    public static final RecordFamily SHA256_N32_H10 = new RecordFamily(6, 32, 10);
    public static final RecordFamily SHA256_N32_H15 = new RecordFamily(7, 32, 15);
    public static final RecordFamily SHA256_N32_H20 = new RecordFamily(8, 32, 20);
    public static final RecordFamily SHA256_N32_H25 = new RecordFamily(9, 32, 25);

    public final int id;
    public final int payloadSize;
    public final int height;

    public RecordFamily(int id, int payloadSize, int height) {
        this.id = id;
        this.payloadSize = payloadSize;
        this.height = height;
        // Every construction registers under id, so creating a family has this side effect.
        FAMILIES.put(id, this);
    }
}
