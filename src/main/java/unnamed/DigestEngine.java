package unnamed;

/** A message digest. */
public interface DigestEngine {
    int getDigestSize();

    void update(byte[] in, int offset, int length);

    /**
     * out must have getDigestSize() bytes free from offset onward.
     */
    int doFinal(byte[] out, int offset);
}
