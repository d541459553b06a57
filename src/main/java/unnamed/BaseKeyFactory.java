package unnamed;

import java.io.IOException;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collections;
import java.util.Set;

/**
 * Key factory that reads PKCS#8 and X.509 encodings of keys whose algorithm OID it accepts and
 * hands the decoded key info to its subclass.
 */
public abstract class BaseKeyFactory extends KeyFactorySpi {
    public final Set algorithms;

    protected BaseKeyFactory(Set algorithms) {
        this.algorithms = algorithms;
    }

    protected BaseKeyFactory(ObjectIdentifier algorithm) {
        this.algorithms = Collections.singleton(algorithm);
    }

    public abstract PrivateKey generatePrivate(EncodedPrivateKeyInfo keyInfo) throws IOException;

    public abstract PublicKey generatePublic(EncodedPublicKeyInfo keyInfo) throws IOException;

    private void checkAlgorithm(String oid) throws InvalidKeySpecException {
        for (Object algorithm : algorithms) {
            if (((ObjectIdentifier) algorithm).identifier.equals(oid)) {
                return;
            }
        }
        throw new InvalidKeySpecException("incorrect algorithm OID for key: " + oid);
    }

    @Override
    public PrivateKey engineGeneratePrivate(java.security.spec.KeySpec keySpec) throws InvalidKeySpecException {
        if (!(keySpec instanceof PKCS8EncodedKeySpec)) {
            throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
        }
        try {
            EncodedPrivateKeyInfo keyInfo = new EncodedPrivateKeyInfo(((PKCS8EncodedKeySpec) keySpec).getEncoded());
            checkAlgorithm(keyInfo.getAlgorithm());
            return generatePrivate(keyInfo);
        } catch (IOException | IllegalArgumentException e) {
            throw new InvalidKeySpecException(e.toString(), e);
        }
    }

    @Override
    public PublicKey engineGeneratePublic(java.security.spec.KeySpec keySpec) throws InvalidKeySpecException {
        if (!(keySpec instanceof X509EncodedKeySpec)) {
            throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
        }
        try {
            EncodedPublicKeyInfo keyInfo = new EncodedPublicKeyInfo(((X509EncodedKeySpec) keySpec).getEncoded());
            checkAlgorithm(keyInfo.getAlgorithm());
            return generatePublic(keyInfo);
        } catch (IOException | IllegalArgumentException e) {
            throw new InvalidKeySpecException(e.toString(), e);
        }
    }
}
