/*
 * Checks a set of cryptographic primitives against fixed expected outputs, Bouncy Castle reference
 * implementations and algebraic identities. Each test builds its own objects and shares no state
 * with the others. Inputs come from the seeded bytes helper, so every run sees the same keys,
 * seeds and messages, except the safe-prime test, which draws from SecureRandom.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Random;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.CryptoProWrapEngine;
import org.bouncycastle.crypto.engines.GOST28147Engine;
import org.bouncycastle.crypto.modes.GCFBBlockCipher;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.ParametersWithSBox;
import org.bouncycastle.crypto.params.ParametersWithUKM;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.custom.sec.SecP256K1Curve;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class CryptoPrimitivesTest {
    /**
     * Produces repeatable data because java.util.Random with a fixed seed always yields the same
     * sequence, so bytes(32, 5) called twice gives equal arrays, which the Kyber test relies on.
     */
    private static byte[] bytes(int length, int seed) {
        byte[] data = new byte[length];
        new Random(seed).nextBytes(data);
        return data;
    }


    @Test
    public void cShake128MatchesSp800185SampleAndEncodesLengths() {
        CShakeDigest digest = new CShakeDigest(new byte[0], 128, "Email Signature".getBytes());
        digest.absorb(0, 4, new byte[] {0, 1, 2, 3});
        byte[] out = new byte[32];
        // Requests 32 output bytes from a 128-bit-strength digest whose customization string is
        // set in the constructor and whose first constructor argument is an empty array.
        digest.doFinal(0, 32, out);
        assertEquals("c1c36925b6409a04f1b504fcbca9d82b4017277cb5ed2b2065fc1d3814d5aaf5", Hex.toHexString(out));
        // The variable form puts the byte count before the big-endian value: 0x1234 needs two
        // bytes, giving {2, 0x12, 0x34}, while the fixed form below puts that count after the
        // value.
        assertArrayEquals(new byte[] {2, 0x12, 0x34}, AppUtils.encodeLongVariable(0x1234));
        assertArrayEquals(new byte[] {0x12, 0x34, 2}, AppUtils.encodeLongFixed(0x1234));
    }


    @Test
    public void ctrDrbgMatchesBouncyCastle() throws Exception {
        // The reference class is loaded by name and its declared constructor is made accessible,
        // since the test calls a constructor that need not be public.
        Class<?> reference = Class.forName("org.bouncycastle.pqc.crypto.rainbow.RainbowDRBG");
        Constructor<?> constructor = reference.getDeclaredConstructor(byte[].class, org.bouncycastle.crypto.Digest.class);
        constructor.setAccessible(true);
        // A 48-byte seed and a shorter 10-byte seed cover both seed sizes, and each generator gets
        // its own clone so neither can alter the other's input.
        for (byte[] seed : new byte[][] {bytes(48, 1), bytes(10, 2)}) {
            SecureRandom expected = (SecureRandom) constructor.newInstance(seed.clone(), new SHA256Digest());
            CtrDrbgRandom actual = new CtrDrbgRandom(seed.clone(), new Sha256Digest());
            // Requests of 48, 7 and 33 bytes are made in turn on the same generators, so the test
            // also checks that state carries over between calls, including after lengths that are
            // not block-aligned.
            for (int length : new int[] {48, 7, 33}) {
                byte[] want = new byte[length];
                byte[] got = new byte[length];
                expected.nextBytes(want);
                actual.nextBytes(got);
                assertArrayEquals(want, got);
            }
        }
    }

    @Test
    public void secpCurvesMultiplyAndPrecompute() {
        SecpCurve k256 = new SecpCurve();
        ECPointValue g = k256.createPoint(
                new BigInteger("79BE667EF9DCBBAC55A06295CE870B07029BFCDB2DCE28D959F2815B16F81798", 16),
                new BigInteger("483ADA7726A3C4655DA4FBFC0E1108A8FD17B448A68554199C47D08FFB10D4B8", 16));
        // Multiplying the point by the curve order must give infinity, which confirms both the
        // point and the order field.
        assertTrue(g.multiply(k256.order).isInfinity());
        ECPointValue twice = g.multiply(BigInteger.valueOf(2));
        assertEquals(g.add(g), twice);
        ECCurve bc = new SecP256K1Curve();
        // Bouncy Castle's secp256k1 curve doubles the same affine coordinates, and only the
        // normalized x coordinate is compared with the result here.
        ECPoint bcTwice = bc.createPoint(((SecpFieldElement) g.x).toBigInteger(),
                ((SecpFieldElement) g.y).toBigInteger()).twice().normalize();
        assertEquals(bcTwice.getAffineXCoord().toBigInteger(), ((SecpFieldElement) twice.x).toBigInteger());

        // The precomputed table holds odd multiples: entry i must equal (2i+1)·g, so entry 0 is g
        // and entry 2 is 5g.
        SubtreeArrayHolder table = (SubtreeArrayHolder) new PrecomputingMultiplier((PrimeFieldPoint) g, (byte) 0).precompute(null);
        for (int i = 0; i < table.subtrees.length; i++) {
            assertEquals(g.multiply(BigInteger.valueOf(2 * i + 1)), table.subtrees[i]);
        }

        BinaryFieldCurve k192 = new BinaryFieldCurve();
        ECPointValue g192 = k192.createPoint(
                new BigInteger("DB4FF10EC057E9AE26B07D0280B7F4341DA5D1B1EAE06C7D", 16),
                new BigInteger("9B2F2F6D9C5628A7844163D015BE86344082AA88D95E2F9D", 16));
        assertTrue(g192.multiply(k192.order).isInfinity());
        assertEquals(g192.add(g192), g192.multiply(BigInteger.valueOf(2)));
        // Doubling must not give infinity, which rules out an add that always collapses to the
        // identity.
        assertFalse(g192.multiply(BigInteger.valueOf(2)).isInfinity());
    }

    @Test
    public void kyberEncryptIsDeterministicInCoins() {
        KyberIndcpaEngine engine = new KyberIndcpaEngine(new KyberSettings(3));
        // The public key is seeded random bytes of the expected length rather than a generated
        // key, because only the determinism of encryption is under test.
        byte[] pk = bytes(engine.indCpaKeyBytes, 3);
        byte[] m = bytes(32, 4);
        byte[] first = engine.encrypt(pk, m, bytes(32, 5));
        assertEquals(engine.cipherTextBytes, first.length);
        // The same coins (seed 5) must give an identical ciphertext, while different coins (seed
        // 6) must change it.
        assertArrayEquals(first, engine.encrypt(pk, m, bytes(32, 5)));
        assertFalse(Arrays.equals(first, engine.encrypt(pk, m, bytes(32, 6))));
    }

    @Test
    public void dilithiumPrivateKeyEncodesAndKeyFactoryReadsItBack() throws Exception {
        byte[] rho = bytes(32, 7);
        byte[] t1 = bytes(4 * 320, 8);
        DilithiumPrivateKeyParameters key = new DilithiumPrivateKeyParameters(DilithiumParams.DILITHIUM2, rho,
                bytes(32, 9), bytes(64, 10), bytes(4 * 96, 11), bytes(4 * 96, 12), bytes(4 * 416, 13), t1);
        byte[] encoding = key.getEncoded();
        // The sum comes to 2560 bytes, so the encoding adds nothing beyond the seven component
        // arrays. t1 is not part of the private encoding.
        assertEquals(32 + 32 + 64 + 384 + 384 + 1664, encoding.length);
        // The public encoding is rho followed by t1, which is 32 + 1280 bytes.
        assertArrayEquals(AnimationUtil.concatenate(rho, t1), key.getPublicParameters().getEncoded());

        PrivateKeyImpl wrapped = new PrivateKeyImpl();
        wrapped.params = key;
        // The key is wrapped, PKCS#8-encoded and parsed by the key factory, and it must come back
        // with the same algorithm name and the same raw encoding.
        PrivateKey read = new AlgorithmKeyFactory().engineGeneratePrivate(new PKCS8EncodedKeySpec(wrapped.getEncoded()));
        assertEquals("DILITHIUM2", read.getAlgorithm());
        assertArrayEquals(encoding, ((DilithiumPrivateKeyParameters) ((PrivateKeyImpl) read).params).getEncoded());
    }

    @Test
    public void gostCiphersFollowTheirInitMode() throws Exception {
        byte[] sbox = GOST28147Engine.getSBox("E-A");
        byte[] kek = bytes(32, 14);
        byte[] ukm = bytes(8, 15);
        byte[] cek = bytes(32, 16);
        MaskedKeyCipher wrap = new MaskedKeyCipher(0);
        // The key, S-box and 8-byte UKM are nested in the same order as the Bouncy Castle
        // parameters below, so both wrappers receive equal inputs.
        wrap.init(true, new KeyWithIv(new MaskedKeyParams(new PayloadHeader(kek.clone()), sbox), ukm));
        byte[] wrapped = wrap.wrap(cek, 0, cek.length);
        CryptoProWrapEngine reference = new CryptoProWrapEngine();
        reference.init(true, new ParametersWithUKM(
                new ParametersWithSBox(new org.bouncycastle.crypto.params.KeyParameter(kek.clone()), sbox), ukm));
        assertArrayEquals(reference.wrap(cek, 0, cek.length), wrapped);
        MaskedKeyCipher unwrap = new MaskedKeyCipher(0);
        unwrap.init(false, new KeyWithIv(new MaskedKeyParams(new PayloadHeader(kek.clone()), sbox), ukm));
        // A separate instance initialised for unwrapping must recover the original content key.
        assertArrayEquals(cek, unwrap.unwrap(wrapped, 0, wrapped.length));

        // 2100 bytes runs the stream past two 1024-byte boundaries, where Bouncy Castle's GCFB
        // mode re-derives its key, so key refreshing is exercised and not only the first block.
        byte[] plain = bytes(2100, 17);
        byte[] iv = bytes(8, 18);
        KeyRefreshingCipher encrypt = new KeyRefreshingCipher(new CipherEngine());
        encrypt.init(true, new KeyWithIv(new KeyParameter(kek), iv));
        byte[] cipherText = new byte[plain.length];
        encrypt.processBytes(plain, 0, plain.length, cipherText, 0);
        GCFBBlockCipher bcCipher = new GCFBBlockCipher(new GOST28147Engine());
        bcCipher.init(true, new ParametersWithIV(new org.bouncycastle.crypto.params.KeyParameter(kek), iv));
        byte[] expected = new byte[plain.length];
        bcCipher.processBytes(plain, 0, plain.length, expected, 0);
        assertArrayEquals(expected, cipherText);
        // Decryption uses a fresh instance because the encrypting one has already advanced its
        // feedback and key state.
        KeyRefreshingCipher decrypt = new KeyRefreshingCipher(new CipherEngine());
        decrypt.init(false, new KeyWithIv(new KeyParameter(kek), iv));
        byte[] back = new byte[plain.length];
        decrypt.processBytes(cipherText, 0, cipherText.length, back, 0);
        assertArrayEquals(plain, back);
    }

    @Test
    public void lmOtsParameterSetsAreFoundByTypeCode() {
        // Entries are looked up by type code, and code 4 must map to stride 8 and period 34 with
        // the standard digest family.
        SchemeEntry w8 = (SchemeEntry) SchemeEntry.SCHEMES.get(4);
        assertEquals(8, w8.stride);
        assertEquals(34, w8.period);
        assertEquals(DigestIds.standard, w8.family);
        assertEquals(DigestIds.alternate, ((SchemeEntry) SchemeEntry.SCHEMES.get(13)).family);
    }

    @Test
    public void safePrimesAreTwoQPlusOne() {
        BigInteger[] pq = PrimeUtils.generateSafePrimes(64, 20, new SecureRandom());
        // The first value must be exactly twice the second plus one, and both are then checked for
        // primality at certainty 30.
        assertEquals(pq[1].shiftLeft(1).add(BigInteger.ONE), pq[0]);
        assertTrue(pq[0].isProbablePrime(30));
        assertTrue(pq[1].isProbablePrime(30));
        // The requested size of 64 bits applies to the larger prime p, not to q.
        assertEquals(64, pq[0].bitLength());
    }
}
