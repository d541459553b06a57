package unnamed;

/** A clipboard blob uploaded to the host: the id the host gave it, its size in bytes and its SHA-256 (hex). */
public final class UploadResult {
    public final String blobId;
    public final long size;
    public final String digest;

    public UploadResult(String blobId, long size, String digest) {
        this.blobId = blobId;
        this.size = size;
        this.digest = digest;
    }
}
