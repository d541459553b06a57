/*
 * A certificate-parsing exception whose getCause returns the public IOException field rather than
 * any cause passed to the superclass.
 */
package unnamed;

import java.io.IOException;
import java.security.cert.CertificateParsingException;

public final class CertificateIOException extends CertificateParsingException {
   public IOException cause;

   @Override
   public final Throwable getCause() {
      return this.cause;
   }

   public CertificateIOException(String message) {
      super(message);
   }
}
