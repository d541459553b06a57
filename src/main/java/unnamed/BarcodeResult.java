/*
 * Holds one decoded barcode with fixed text, bytes, points and format, plus metadata that is
 * created lazily and merged in by putAllMetadata.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

/** A decoded barcode: its text, raw bytes, found points, format and extra metadata. */
public final class BarcodeResult {
    public final String text;
    public final byte[] rawBytes;
    public final ResultPoint[] points;
    public final BarcodeFormat format;
    public Map<ResultMetadataType, Object> metadata;

    public BarcodeResult(String text, byte[] rawBytes, ResultPoint[] points, BarcodeFormat format) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.points = points;
        this.format = format;
    }

    /** Adds all the given metadata to this result's. */
    public void putAllMetadata(Map<ResultMetadataType, Object> more) {
        // A null map adds nothing and leaves metadata as it was, possibly still null.
        if (more == null) {
            return;
        }
        if (metadata == null) {
            // EnumMap keeps keys in ResultMetadataType order; putAll replaces earlier values for
            // the same key.
            metadata = new EnumMap<>(ResultMetadataType.class);
        }
        metadata.putAll(more);
    }

    @Override
    public String toString() {
        // Prints only the text, not the format, points or metadata.
        return text;
    }
}
