package unnamed;

import java.math.BigInteger;

public final class EcdsaSignatureEncoder
{
	public TaggedHolder signerParams ;

	/**
	 * Writes a signature of twice the curve field size, s first and then r, each left-padded to
	 * that size; both calculators are fed from the signer params' primary and secondary.
	 */
	public final byte[] encode(EncodeInput input)
	{
		RawSignature rawSignature = (RawSignature) input ;
		ComponentCalculator rCalculator = new ComponentCalculator();
		ComponentCalculator sCalculator = new ComponentCalculator();
		rCalculator.init((EcPrivateKeyParams) this.signerParams.primary);
		BigInteger rComponent = rCalculator.calculate(rawSignature.rValue);
		sCalculator.init((EcPrivateKeyParams) this.signerParams.secondary);
		BigInteger sComponent = sCalculator.calculate(rawSignature.sValue);
		int rsByteLength = (((EcPrivateKeyParams) this.signerParams.primary).domainParameters.curve.getFieldSize() + 7) / 8;
		// A 256-bit field (32 bytes) gives a 64-byte array, with s in bytes 0 to 31 and r in bytes 32 to
		// 63.
		byte[] signatureArray = new byte[rsByteLength * 2];

		// The `s` component comes first, then the `r` component, each written with a fixed length.
		BigIntegerBytes.writeUnsigned(signatureArray, 0, rsByteLength, sComponent);
		BigIntegerBytes.writeUnsigned(signatureArray, rsByteLength, rsByteLength, rComponent);

		return signatureArray;
	}
}
