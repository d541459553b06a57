package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParserException;

/** Client side of the host's pairing handshake: PIN-derived AES key, challenges and RSA-signed secrets. */
public final class PairingManager {
    private final NvHttpClient http;
    private final SecureRandom random = new SecureRandom();
    public X509Certificate pairedCert;

    public PairingManager(NvHttpClient http) {
        this.http = http;
    }

    /** Pairs with the PIN that the user enters on the host; serverInfo is the host's current serverinfo. */
    public PairingState pair(String serverInfo, String pin) throws IOException, XmlPullParserException {
        if ("1".equals(NvHttpClient.readElement(serverInfo, "PairStatus"))) {
            return PairingState.PAIRED;
        }
        String game = NvHttpClient.readElement(serverInfo, "currentgame");
        if (game != null && !game.trim().equals("0")) {
            return PairingState.FAILED;
        }
        try {
            X509Certificate clientCert = http.crypto.getClientCertificate();
            byte[] salt = randomBytes(16);
            byte[] aesKey = Arrays.copyOf(sha256(salt, pin.getBytes(StandardCharsets.UTF_8)), 16);
            String pem = "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(clientCert.getEncoded()) + "\n-----END CERTIFICATE-----\n";
            String base = "devicename=" + java.net.URLEncoder.encode(http.deviceName, "UTF-8") + "&updateState=1&";
            String reply = http.request("pair", base + "phrase=getservercert&salt=" + hex(salt) + "&clientcert=" + hex(pem.getBytes(StandardCharsets.US_ASCII)), true);
            if (!"1".equals(NvHttpClient.readElement(reply, "paired"))) {
                return PairingState.FAILED;
            }
            String plainCert = NvHttpClient.readElement(reply, "plaincert");
            if (plainCert == null) {
                // no certificate while another client pairs
                return PairingState.ALREADY_IN_PROGRESS;
            }
            X509Certificate serverCert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(unhex(plainCert)));
            byte[] challenge = randomBytes(16);
            byte[] response = aes(aesKey, unhex(readPaired(http.request("pair", base + "clientchallenge=" + hex(aes(aesKey, challenge, Cipher.ENCRYPT_MODE)), true), "challengeresponse")), Cipher.DECRYPT_MODE);
            byte[] serverHash = Arrays.copyOf(response, 32);
            byte[] serverChallenge = Arrays.copyOfRange(response, 32, 48);
            byte[] clientSecret = randomBytes(16);
            byte[] clientHash = sha256(serverChallenge, clientCert.getSignature(), clientSecret);
            byte[] pairingSecret = unhex(readPaired(http.request("pair", base + "serverchallengeresp=" + hex(aes(aesKey, clientHash, Cipher.ENCRYPT_MODE)), true), "pairingsecret"));
            byte[] serverSecret = Arrays.copyOf(pairingSecret, 16);
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(serverCert.getPublicKey());
            verifier.update(serverSecret);
            if (!verifier.verify(Arrays.copyOfRange(pairingSecret, 16, pairingSecret.length))) {
                unpair();
                return PairingState.FAILED;
            }
            // the host proves it knows the PIN by hashing our challenge with its secret
            if (!Arrays.equals(serverHash, sha256(challenge, serverCert.getSignature(), serverSecret))) {
                unpair();
                return PairingState.PIN_WRONG;
            }
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(http.crypto.getClientPrivateKey());
            signer.update(clientSecret);
            byte[] signature = signer.sign();
            byte[] secret = Arrays.copyOf(clientSecret, 16 + signature.length);
            System.arraycopy(signature, 0, secret, 16, signature.length);
            if (!"1".equals(NvHttpClient.readElement(http.request("pair", base + "clientpairingsecret=" + hex(secret), true), "paired"))
                    || !"1".equals(NvHttpClient.readElement(http.request("pair", base + "phrase=pairchallenge", true), "paired"))) {
                unpair();
                return PairingState.FAILED;
            }
            pairedCert = serverCert;
            return PairingState.PAIRED;
        } catch (IOException | XmlPullParserException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Pairing failed: " + e.getMessage(), e);
        }
    }

    public void unpair() throws IOException {
        http.request("unpair", "", true);
    }

    private static String readPaired(String reply, String tag) throws IOException, XmlPullParserException {
        String value = NvHttpClient.readElement(reply, tag);
        if (!"1".equals(NvHttpClient.readElement(reply, "paired")) || value == null) {
            throw new IOException("Host refused pairing step " + tag);
        }
        return value;
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static byte[] sha256(byte[]... parts) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (byte[] p : parts) {
            md.update(p);
        }
        return md.digest();
    }

    private static byte[] aes(byte[] key, byte[] data, int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(Character.forDigit((x >> 4) & 15, 16)).append(Character.forDigit(x & 15, 16));
        }
        return sb.toString();
    }

    static byte[] unhex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
