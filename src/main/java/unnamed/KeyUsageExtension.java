/*
 * Exposes a bit string as its own ASN.1 form and prints it as hex.
 */
package unnamed;

public final class KeyUsageExtension extends EncodableObject
{
    public BitStringValue bitString;

    @Override
    public final ASN1Node toASN1Primitive()
    {
        return bitString ;
    }

    @Override
    public final String  toString()
    {
        byte[] bs = this.bitString.getBytes();

        if (bs.length == 1)
        {
            return "KeyUsage: 0x" + Integer.toHexString(bs[0] & 0xff);
        }
        else
        {
            // The second byte is the high byte, so bytes 0x80, 0x01 print as 0x180.
            return "KeyUsage: 0x" + Integer.toHexString((bs[1] & 0xff) << 8 | (bs[0] & 0xff));
        }
    }
}
