/*
 * Customizable SHAKE variant. When a name or customization string is given, a length-encoded
 * prefix is absorbed as a full block before any input, and output switches to a squeeze that first
 * absorbs two zero bits. With both strings empty it behaves like the parent ShakeDigest. Reset and
 * restore keep the prefix, so a reused or restored digest starts from the same prefixed state.
 */
package unnamed;

public final class CShakeDigest extends ShakeDigest
{
    public byte[] prefix;
    /**
     * Never written, so it stays zero and serves as the padding source in chunks of up to 100
     * bytes.
     */
    public static final byte[] padBuffer = new byte[100];

    public CShakeDigest(byte[] n, int bitLength, byte[] fnName)
    {
        super(ShakeDigest.checkBitLength(bitLength), ServicePurpose.ANY);

        if (((n == null) || (n.length == 0)) && ((fnName == null) || (fnName.length == 0)))
        {
            prefix = null;
        }
        else
        {
            // rate in bytes, then each string preceded by its length in bits
            prefix = AnimationUtil.concatenate(
                    AppUtils.encodeLongVariable((long)super.rate / 8),
                    n != null && n.length != 0 ? AnimationUtil.concatenate(AppUtils.encodeLongVariable(n.length * 8L),
                            n) : AppUtils.encodeLongVariable(0L), fnName != null && fnName.length != 0 ?
                            AnimationUtil.concatenate(AppUtils.encodeLongVariable(fnName.length * 8L), fnName) : AppUtils.encodeLongVariable(0L));

            absorbPrefix();
        }
    }

    public CShakeDigest(CShakeDigest p) {
        super(p);
        prefix = AnimationUtil.copy(p.prefix);
    }

    @Override
    public Linkable copy() { return new CShakeDigest(this); }

    @Override
    public void restore(Linkable p)
    {
        CShakeDigest r = (CShakeDigest)p;
        copyIn(r);
        prefix = AnimationUtil.copy(r.prefix);
    }

    @Override
    public String getAlgorithmName() { return "CSHAKE" + fixedOutputLength; }

    @Override
    public int doOutput(int offset, int outLen, byte[] out)
    {
        if (prefix != null)
        {
            if (!squeezing)
            {
                // The two bits are absorbed only before the first squeeze, so later doOutput calls
                // keep squeezing the same stream.
                absorbBits(0, 2);
            }
            squeeze(offset, outLen * 8L, out);
            return outLen;
        }

        super.doOutput(offset, outLen, out);
        return outLen;
    }

    public final void absorbPrefix()
    {
        int rate = super.rate / 8;
        byte[] buf = prefix;
        absorb(0, buf.length, buf);

        // zero-pad the prefix up to a full block
        int intoBuffer = prefix.length % rate;
        // Example: with a rate of 168 bytes and a 10-byte prefix, intoBuffer is 10 and gapLen 158,
        // which is absorbed as 100 zero bytes and then 58.
        if (intoBuffer != 0)
        {
            int gapLen = rate - intoBuffer;
            while (gapLen > padBuffer.length)
            {
                absorb(0, padBuffer.length, padBuffer);
                gapLen -= padBuffer.length;
            }
            absorb(0, gapLen, padBuffer);
        }
    }

    @Override
    public void reset()
    {
        super.reset();
        // Re-absorbing the prefix after the parent reset makes a reset digest match a freshly
        // constructed one.
        if (prefix != null)
            absorbPrefix();
    }
}
