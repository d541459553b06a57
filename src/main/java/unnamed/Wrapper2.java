package unnamed;

import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

/**
 * An output stream that feeds every byte written into a signature; sign() gives the signature bytes.
 */
public final class Wrapper2 extends OutputStream {

    public final Signature signature;

    public Wrapper2(Signature signature) {
        this.signature = signature;
    }

    @Override
    public void write(int b) {
        try {
            // Signature.update throws SignatureException when the signature is not initialized;
            // OutputStream.write cannot declare it, so it is rethrown unchecked.
            signature.update((byte) b);
        } catch (SignatureException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] bytes, int off, int len) {
        try {
            signature.update(bytes, off, len);
        } catch (SignatureException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public byte[] sign() {
        try {
            // After sign the Signature is reset, so bytes written next start a new signature.
            return signature.sign();
        } catch (SignatureException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
