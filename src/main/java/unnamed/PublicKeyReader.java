package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/** Reads an encoded public key from a stream. */
public interface PublicKeyReader {
    /**
     * Reads one encoded key from in; read failures surface as IOException.
     */
    PublicKeyHandle readPublicKey(ByteArrayInputStream in) throws IOException;
}
