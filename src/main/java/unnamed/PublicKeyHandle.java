package unnamed;

/** A decoded public key. */
public interface PublicKeyHandle {
    byte[] getEncoded();
}
