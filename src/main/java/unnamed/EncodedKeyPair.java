/*
 * Pairs a scheme entry with key bytes and table bytes and converts them to and from one layout: a
 * four-byte scheme id, then the key, then the table. equals and hashCode compare the scheme by
 * reference and both arrays by content.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class EncodedKeyPair implements Encodable {
  public final SchemeEntry scheme;
  public final byte[] keyBytes;
  public final byte[] tableBytes;

  public EncodedKeyPair(SchemeEntry scheme, byte[] keyBytes, byte[] tableBytes) {
    this.scheme = scheme;
    this.keyBytes = keyBytes;
    this.tableBytes = tableBytes;
  }

  public static EncodedKeyPair from(Object o) throws IOException {
    if (o instanceof EncodedKeyPair) {
      return (EncodedKeyPair)o;
    }
    // Sizes come from the scheme, so keyBits 4 and period 3 read 4 key bytes and then 12 table
    // bytes; a short stream makes readFully throw EOFException.
    if (o instanceof DataInputStream) {
      DataInputStream in = (DataInputStream)o;
      int id = in.readInt();
      SchemeEntry scheme = (SchemeEntry)SchemeEntry.SCHEMES.get(id);
      byte[] keyBytes = new byte[scheme.keyBits];
      in.readFully(keyBytes);

      byte[] tableBytes = new byte[scheme.period * scheme.keyBits];
      in.readFully(tableBytes);
      return new EncodedKeyPair(scheme, keyBytes, tableBytes);
    }
    // The array is wrapped in a DataInputStream and parsed by the branch above, and that stream is
    // closed even when parsing throws.
    if (o instanceof byte[]) {
      InputStream in = null;
      try {
        in = new DataInputStream(new ByteArrayInputStream((byte[])o));
        return from(in);
      } finally {
        if (in != null) {
          in.close();
        }
      }
    }
    // Any other stream is read to its end and parsed as bytes; this check comes after the
    // DataInputStream one because that type is also an InputStream.
    if (o instanceof InputStream) {
      return from(Gf163Math.readAllBytes((InputStream)o));
    }
    ErrorReporter.reportValue("cannot parse ", o);
    return null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    EncodedKeyPair keyPair = (EncodedKeyPair)o;
    if ((this.scheme == null ? (keyPair.scheme != null) : keyPair.scheme != this.scheme)) {
      return false;
    }
    if (!Arrays.equals(this.keyBytes, keyPair.keyBytes)) {
      return false;
    }
    return Arrays.equals(this.tableBytes, keyPair.tableBytes);
  }

  @Override
  public byte[] getEncoded() {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    int id = this.scheme.id;

    // Three zero bytes and then the id's low byte form the int that readInt reads back, which
    // holds for ids 0 to 255; id 7 encodes as 00 00 00 07.
    bos.write(0);
    bos.write(0);
    bos.write(0);
    bos.write((byte)id);
    try {
      bos.write(this.keyBytes);
    } catch (Exception e) {
      AnimationAndErrorHelper.throwRuntimeWithCause(e.getMessage(), e);
      return null;
    }

    try {
      bos.write(this.tableBytes);
    } catch (Exception e) {
      AnimationAndErrorHelper.throwRuntimeWithCause(e.getMessage(), e);
      return null;
    }

    return bos.toByteArray();
  }

  @Override
  public int hashCode() {
    int hashCode = this.scheme != null ? this.scheme.hashCode() : 0;
    hashCode = hashCode * 31 + Arrays.hashCode(this.keyBytes);
    hashCode = hashCode * 31 + Arrays.hashCode(this.tableBytes);
    return hashCode;
  }
}
