package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Base64;

import org.junit.Test;

public class Asn1StructuresTest {

    private static final ObjectIdentifier SHA256 = new ObjectIdentifier("2.16.840.1.101.3.4.2.1");

    /** Encodes to DER, parses back, checks equality and identical re-encoding. */
    private static ASN1Node roundTrip(EncodableObject value) throws Exception {
        byte[] der = value.getEncoded("DER");
        ASN1Node parsed = ASN1Node.parse(der);
        assertEquals(value, parsed);
        assertArrayEquals(der, parsed.getEncoded("DER"));
        return parsed;
    }

    @Test
    public void signatureAndPrimitivesEncodeAndParse() throws Exception {
        IntegerPairSequence signature = new IntegerPairSequence(BigInteger.ONE, BigInteger.valueOf(2));
        byte[] der = signature.getEncoded("DER");
        assertArrayEquals(new byte[]{0x30, 6, 2, 1, 1, 2, 1, 2}, der);
        IntegerPairSequence decoded = IntegerPairSequence.fromObject(ASN1Node.parse(der));
        assertEquals(BigInteger.ONE, decoded.first.toBigInteger());
        assertEquals(BigInteger.valueOf(2), decoded.second.toBigInteger());

        DerSequence all = new DerSequence(new Asn1Convertible[]{
                new ASN1Integer(-129), new ASN1OctetString(new byte[300]), new BitStringValue(new byte[]{(byte) 0xf0}, 4),
                NullNode.INSTANCE, SHA256, new EncodableSequence(new Asn1Convertible[]{new ASN1Integer(2), new ASN1Integer(1)}),
                new TaggedObject(true, 3, new ASN1Integer(7)), new TaggedObject(false, 40, new ASN1OctetString(new byte[]{1}))});
        DerSequence parsed = (DerSequence) roundTrip(all);
        assertEquals("1", ((SequenceBase) parsed.getObjectAt(5)).getObjectAt(0).toString());
        assertEquals("7", ((TaggedObject) parsed.getObjectAt(6)).readTagged(true, ASN1Integer.TYPE).toString());
    }

    @Test
    public void structuresEncodeAndParseBack() throws Exception {
        ObjectIdentifier keyUsageOid = new ObjectIdentifier("2.5.29.15");
        KeyUsageExtension keyUsage = new KeyUsageExtension();
        keyUsage.bitString = BitStringValue.from(new byte[]{3, 3, 0, (byte) 0x80, 1});
        assertEquals("KeyUsage: 0x180", keyUsage.toString());
        ExtensionSet extensions = ExtensionSet.from(new DerSequence(
                new DerSequence(keyUsageOid, new ASN1OctetString(keyUsage.getEncoded("DER")))));
        PrivateKeyInfo info = new PrivateKeyInfo(new DerSequence(SHA256, NullNode.INSTANCE), extensions);
        ASN1Array parsed = ASN1Array.getInstance(roundTrip(info));
        assertEquals(2, parsed.size());
        ExtensionSet parsedExtensions = ExtensionSet.from(
                ((TaggedObject) parsed.getObjectAt(1)).readTagged(true, ASN1Array.TYPE));
        assertEquals(keyUsage, BitStringValue.from(parsedExtensions.getExtensionValue(keyUsageOid).octets));

        RsaPrivateKeyStructure rsa = new RsaPrivateKeyStructure(BigInteger.valueOf(3233), BigInteger.valueOf(17), BigInteger.valueOf(413));
        ASN1Array rsaParsed = ASN1Array.getInstance(roundTrip(rsa));
        assertEquals(rsa.privateExponent, rsaParsed.getObjectAt(3));
        assertEquals(BigInteger.valueOf(1024), ASN1Integer.from(rsaParsed.getObjectAt(0)).toBigInteger());
    }

    @Test
    public void requestAndAttributeStructuresEncodeAndParseBack() throws Exception {
        try {
            ConfigValue.ID_3.encodeSignature(BigInteger.TEN, BigInteger.valueOf(11), BigInteger.ONE);
            fail("signature value over the bound encoded");
        } catch (IllegalArgumentException e) {
            assertEquals("Value out of range", e.getMessage());
        }
        SequenceWrapper wrapper = new SequenceWrapper();
        wrapper.header = new ASN1Integer(1);
        wrapper.body = new ASN1Integer(2);
        assertEquals(new DerSequence(new ASN1Integer(1), new ASN1Integer(2)), wrapper.toASN1Primitive());
        EncryptedKeyInfo encrypted = new EncryptedKeyInfo(new DerSequencePair(SHA256, NullNode.INSTANCE), new byte[]{1, 2});
        assertEquals(encrypted.toASN1Primitive(), new EncryptedKeyInfo(ASN1Array.getInstance(roundTrip(encrypted))).toASN1Primitive());
        SigningCertInfo signing = SigningCertInfo.fromObject(new DerSequence(new Asn1Convertible[]{new ASN1Integer(1), new ASN1Integer(2), new ASN1Integer(3), new ASN1Integer(4)}));
        SigningCertInfo signingBack = SigningCertInfo.fromObject(roundTrip(signing));
        assertEquals(BigInteger.valueOf(4), signingBack.getNumber());
        NameConstraints constraints = NameConstraints.parse(new DerSequence(new TaggedObject(false, 0, new DerSequence(
                new Subtree(new NameEntry(2, new ASN1OctetString(new byte[]{'h'})), null, new ASN1Integer(5))))));
        NameConstraints constraintsBack = NameConstraints.parse(ASN1Array.getInstance(roundTrip(constraints)));
        assertEquals(BigInteger.valueOf(5), constraintsBack.permittedSubtrees[0].maximum.toBigInteger());

        CertificationRequest request = new CertificationRequest();
        request.subject = new SubjectName(new DerSequence());
        request.publicKeyInfo = new PublicKeyInfo(new DerSequencePair(SHA256), new byte[]{4});
        request.extensions = ExtensionSet.from(new DerSequence(new DerSequence(SHA256, new ASN1OctetString(new byte[]{5, 0}))));
        request.attributes = new EncodableSequence(new Asn1Convertible[]{
                new AttributeEntry(PkcsIds.CHALLENGE_PASSWORD, new EncodableSequence(new Asn1Convertible[]{new ASN1Integer(1)}))});
        ASN1Array requestBack = ASN1Array.getInstance(roundTrip(request));
        assertEquals(4, requestBack.size());
        CertificationRequest.validateAttributes(request.attributes);
        try {
            CertificationRequest.validateAttributes(new EncodableSequence(new Asn1Convertible[]{
                    new AttributeEntry(PkcsIds.CHALLENGE_PASSWORD, new EncodableSequence(new Asn1Convertible[0]))}));
            fail("empty challengePassword accepted");
        } catch (IllegalArgumentException e) {
            assertEquals("challengePassword attribute must have one value", e.getMessage());
        }
    }

    @Test
    public void pinnedUpdateKeyDecodes() throws Exception {
        assertEquals("EC", ((java.security.PublicKey) AppUtils.loadPinnedKey().keys.get("android-update-2026-a")).getAlgorithm());
        // The key that AppUtils.loadPinnedKey holds, read by the files' own ASN.1 classes.
        byte[] key = Base64.getDecoder().decode("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE6i8I++m7k1BFEbndUElEQULho6rQ+ZmGKCQw4SyfyuKT2uj3taZs3shU8aFtgnWPq9IicM3sSAgxaoq82hOu+Q==");
        ASN1Array spki = ASN1Array.getInstance(key);
        ASN1Array algorithm = ASN1Array.getInstance(spki.getObjectAt(0));
        assertEquals("1.2.840.10045.2.1", algorithm.getObjectAt(0).toString());
        assertEquals("1.2.840.10045.3.1.7", algorithm.getObjectAt(1).toString());
        assertEquals(65, BitStringValue.from(spki.getObjectAt(1)).getBytes().length);
        assertArrayEquals(key, spki.getEncoded("DER"));
        assertEquals("d80d9ebb89ac6cf3840df3d5f73450f002a583652d1c49511d3f82f5a261cd0b",
                String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(spki.getEncoded("DER")))));
        try {
            ASN1Node.parse(java.util.Arrays.copyOf(key, key.length - 1));
            fail("truncated key parsed");
        } catch (IllegalArgumentException expected) {
        }
    }
}
