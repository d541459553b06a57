package unnamed;

import java.util.EnumMap;
import java.util.Map;

/** A decoded barcode: its text, raw bytes, found points, format and extra metadata. */
public final class fb3 {
    public final String text;
    public final byte[] rawBytes;
    public final hb3[] points;
    public final BarcodeFormat format;
    public Map<gb3, Object> metadata;

    public fb3(String text, byte[] rawBytes, hb3[] points, BarcodeFormat format) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.points = points;
        this.format = format;
    }

    /** Adds all the given metadata to this result's. */
    public void a(Map<gb3, Object> more) {
        if (more == null) {
            return;
        }
        if (metadata == null) {
            metadata = new EnumMap<>(gb3.class);
        }
        metadata.putAll(more);
    }

    @Override
    public String toString() {
        return text;
    }
}
