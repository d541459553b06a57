/*
 * Holds four byte arrays, each passed through AnimationUtil.copy, for a CryptoSession; the base is
 * built with the session and true.
 */
package unnamed;

/** 전달된 바이트 배열 네 개의 사본을 보관합니다. */
public final class CryptoKeys extends BlockBase {
    public final byte[] key;
    public final byte[] iv;
    public final byte[] mac;
    public final byte[] nonce;
    public CryptoKeys(CryptoSession session, byte[] key, byte[] iv, byte[] mac, byte[] nonce) {
        super(session, true);
        this.key = AnimationUtil.copy(key);
        this.iv = AnimationUtil.copy(iv);
        this.mac = AnimationUtil.copy(mac);
        this.nonce = AnimationUtil.copy(nonce);
    }
}
