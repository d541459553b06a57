/*
 * Key factory that accepts six object identifiers and turns encoded key info into this package's
 * PrivateKeyImpl and PublicKeyImpl objects, and turns those keys back into standard encoded specs.
 * The static set is filled once, and the no-argument constructor hands it to the base class; the
 * other constructor passes a single identifier instead. Private keys are decoded through a
 * converter and public keys through a decoder. Both results carry a BlockBase whose params name
 * becomes the key's algorithm.
 */
package unnamed;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;

public class AlgorithmKeyFactory
        extends BaseKeyFactory
{
    /**
     * Every instance shares this set, and the base class receives this same set object.
     */
    public static final HashSet algorithms = new HashSet();

    static
    {
        algorithms.add(ObjectIdentifiers.firstKeyOid);
        algorithms.add(ObjectIdentifiers.secondKeyOid);
        algorithms.add(ObjectIdentifiers.thirdKeyOid);
        algorithms.add(ObjectIdentifiers.fourthKeyOid);
        algorithms.add(ObjectIdentifiers.fifthKeyOid);
        algorithms.add(ObjectIdentifiers.sixthKeyOid);
    }

    public AlgorithmKeyFactory()
    {
        super(algorithms);
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class spec)
            throws InvalidKeySpecException {

        if (key instanceof PrivateKeyImpl) {
            // isAssignableFrom is true only when the requested class is PKCS8EncodedKeySpec or a
            // subclass of it, so a request for a broader type such as KeySpec falls through to the
            // unknown-specification error.
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(spec)) {
                return new PKCS8EncodedKeySpec(((PrivateKeyImpl) key).getEncoded());
            }
        } else if (key instanceof PublicKeyImpl) {
            if (X509EncodedKeySpec.class.isAssignableFrom(spec)) {
                return new X509EncodedKeySpec(((PublicKeyImpl) key).getEncoded());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }

        throw new InvalidKeySpecException(StringHelper.concat("Unknown key specification: ", spec, "."));
    }

    @Override
    public final Key engineTranslateKey(Key key) {
        // only this factory's own key classes are passed through
        if (key instanceof PrivateKeyImpl || key instanceof PublicKeyImpl) {
            return key;
        }
        UnsupportedOperation.fail("Unsupported key type");
        return null;
    }

    @Override
    public final PrivateKey generatePrivate(EncodedPrivateKeyInfo keyInfo)
            throws IOException
    {
        PrivateKeyImpl k = new PrivateKeyImpl();
        BlockBase params = (BlockBase)DilithiumKeyConverter.createKey(keyInfo);
        // Private keys keep the attributes from the encoded info; the public path has none to
        // copy.
        k.attributes = keyInfo.attributes;
        k.params = params;
        // The cast assumes the decoded block's params are DilithiumParams; any other params type
        // throws ClassCastException here.
        k.algorithm = StringUtil.normalize(((DilithiumParams) params.params).name);
        return k;
    }

    @Override
    public final PublicKey generatePublic(EncodedPublicKeyInfo keyInfo)
    {
        PublicKeyImpl k = new PublicKeyImpl();
        BlockBase params = (BlockBase)PublicKeyDecoder.createKey(keyInfo);
        k.params = params;
        k.algorithm = StringUtil.normalize(((DilithiumParams) params.params).name);
        return k;
    }

    public AlgorithmKeyFactory(ObjectIdentifier oid)
    {
        super(oid);
    }
}
