package unnamed;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Date;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V1TBSCertificateGenerator;

/** The client's pairing identity: an RSA key and self-signed certificate kept in the app's files. */
public final class PairingTask {
    private final File dir;
    private X509Certificate certificate;
    private PrivateKey privateKey;

    public PairingTask(Context context) {
        this.dir = context.getFilesDir();
    }

    /** Loads the identity, generating it on first use, so later pairing does not wait for it. */
    public synchronized void start() {
        // The method is synchronized, so concurrent first calls load or generate the identity only
        // once.
        if (certificate != null) {
            return;
        }
        File certFile = new File(dir, "client.crt");
        File keyFile = new File(dir, "client.key");
        try {
            // Both files must exist. If either is missing, a new pair is generated and both files
            // are rewritten, so certificate and key always match.
            if (certFile.exists() && keyFile.exists()) {
                // The certificate is read as DER and the key as PKCS#8. These are the encodings
                // that getEncoded writes below.
                certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Files.readAllBytes(certFile.toPath())));
                privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(keyFile.toPath())));
                return;
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            // The key is 2048-bit RSA. Generating it takes noticeable time, which is why start can
            // be called ahead of pairing.
            generator.initialize(2048);
            KeyPair keyPair = generator.generateKeyPair();
            certificate = selfSign(keyPair, "CyberPalm client");
            privateKey = keyPair.getPrivate();
            Files.write(certFile.toPath(), certificate.getEncoded());
            Files.write(keyFile.toPath(), privateKey.getEncoded());
        } catch (Exception e) {
            // Any load, parse or generation error becomes unchecked, so callers of the getters see
            // it too.
            throw new IllegalStateException("Client identity unavailable", e);
        }
    }

    public X509Certificate getClientCertificate() {
        // Each getter loads the identity first, so either getter may be the first call.
        start();
        return certificate;
    }

    public PrivateKey getClientPrivateKey() {
        start();
        return privateKey;
    }

    /** A SHA256withRSA self-signed certificate for keyPair, valid for 20 years. */
    public static X509Certificate selfSign(KeyPair keyPair, String commonName) throws Exception {
        X500Name name = new X500Name("CN=" + commonName);
        // The same algorithm goes in the to-be-signed part and in the outer certificate, and the
        // two must match.
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
        V1TBSCertificateGenerator tbs = new V1TBSCertificateGenerator();
        // The current time in milliseconds is the serial number, so certificates made at different
        // moments get different serials.
        tbs.setSerialNumber(new org.bouncycastle.asn1.ASN1Integer(BigInteger.valueOf(System.currentTimeMillis())));
        tbs.setIssuer(name);
        tbs.setSubject(name);
        // The start date is one day back (86,400,000 ms), so the certificate is already valid on a
        // clock up to a day behind.
        tbs.setStartDate(new Time(new Date(System.currentTimeMillis() - 86400000L)));
        // This is 20 x 365 days with leap days not counted, so the end falls a few days short of
        // 20 calendar years.
        tbs.setEndDate(new Time(new Date(System.currentTimeMillis() + 20L * 365 * 86400000L)));
        tbs.setSignature(algorithm);
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(keyPair.getPublic().getEncoded()));
        // The generator makes a version 1 certificate, which has no extensions.
        TBSCertificate tbsCertificate = tbs.generateTBSCertificate();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keyPair.getPrivate());
        signer.update(tbsCertificate.getEncoded());
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(tbsCertificate);
        v.add(algorithm);
        // A certificate is the sequence of the to-be-signed part, the algorithm and the signature
        // bits.
        v.add(new DERBitString(signer.sign()));
        // The bytes are re-parsed through the platform factory to get an X509Certificate.
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(new DERSequence(v).getEncoded()));
    }
}
