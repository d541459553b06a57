package unnamed;

/** A clipboard blob stored on the host: its id, MIME type and size in bytes (0 or less when unknown). */
public final class BlobRef {
    public final String id;
    public final String mimeType;
    public final long size;

    public BlobRef(String id, String mimeType, long size) {
        // id is required; mimeType may be null.
        if (id == null) {
            throw new NullPointerException("id");
        }
        this.id = id;
        this.mimeType = mimeType;
        this.size = size;
    }

    @Override
    public String toString() {
        return "BlobRef(id=" + id + ", mimeType=" + mimeType + ", size=" + size + ")";
    }
}
