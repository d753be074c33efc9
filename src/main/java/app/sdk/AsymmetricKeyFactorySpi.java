/*
 * Converts between encoded key specs and this provider's asymmetric key objects for the JCA
 * KeyFactory machinery. Private keys come only from PKCS#8 specs and public keys only from X.509
 * specs. The engine methods unwrap the bytes, parse them into key-info structures, and pass them
 * to generatePrivate or generatePublic, which are also the Bouncy Castle
 * AsymmetricKeyInfoConverter entry points. engineGetKeySpec reverses this by re-wrapping each
 * key's encoded form, and engineTranslateKey accepts only its own key classes.
 */
package app.sdk;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.jcajce.provider.util.AsymmetricKeyInfoConverter;

public final class AsymmetricKeyFactorySpi extends KeyFactorySpi implements AsymmetricKeyInfoConverter {
    @Override // java.security.KeyFactorySpi
    public final PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof PKCS8EncodedKeySpec) {
            byte[] encoded = ((PKCS8EncodedKeySpec) keySpec).getEncoded();
            try {
                // Parses the raw PKCS#8 bytes into a structure, reads it as EncodedPrivateKeyInfo,
                // then builds the key; a parse error or a wrong cast inside generatePrivate lands
                // in the catch below.
                return generatePrivate(EncodedPrivateKeyInfo.getInstance(Spec.fromByteArray(encoded)));
            } catch (Exception e) {
                // Every failure becomes InvalidKeySpecException carrying only the original
                // exception's toString text.
                throw new InvalidKeySpecException(e.toString());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
        }
    }

    @Override // java.security.KeyFactorySpi
    public final PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        // Any spec other than X509EncodedKeySpec, such as a PKCS#8 spec, is rejected before its
        // bytes are read.
        if (!(keySpec instanceof X509EncodedKeySpec)) {
            throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
        }
        byte[] encoded = ((X509EncodedKeySpec) keySpec).getEncoded();
        try {
            // ByteArrayInput.getInstance reads the X.509 bytes, and generatePublic builds the key
            // from the result.
            return generatePublic(ByteArrayInput.getInstance(encoded));
        } catch (Exception e) {
            throw new InvalidKeySpecException(e.toString());
        }
    }

    @Override // java.security.KeyFactorySpi
    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        if (key instanceof AsymmetricPrivateKey) {
            // isAssignableFrom is true only when cls is PKCS8EncodedKeySpec or a subclass; asking
            // for KeySpec.class is false and falls through to the final throw.
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else if (key instanceof AsymmetricPublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        } else {
            // Keys outside this provider's two classes are rejected here, before the requested
            // spec class is checked.
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }
        // Reached when the key type is supported but the spec class does not match, e.g. a private
        // key asked for X509EncodedKeySpec.
        throw new InvalidKeySpecException("Unknown key specification: " + cls + ".");
    }

    @Override // java.security.KeyFactorySpi
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // Keys of this provider's own classes are returned unchanged; foreign keys are rejected
        // rather than converted.
        if ((key instanceof AsymmetricPrivateKey) || (key instanceof AsymmetricPublicKey)) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }

    @Override // org.bouncycastle.jcajce.provider.util.AsymmetricKeyInfoConverter
    public final PrivateKey generatePrivate(EncodedPrivateKeyInfo keyInfo) throws IOException {
        AsymmetricPrivateKey privateKey = new AsymmetricPrivateKey();
        // Attributes from the encoded info are carried onto the new key as-is.
        privateKey.attributes = keyInfo.attributes;
        // A factory result of any other type throws ClassCastException, which
        // engineGeneratePrivate turns into InvalidKeySpecException.
        privateKey.params = (ShortArrayWrapper) PrivateKeyParamsFactory.createKey(keyInfo);
        return privateKey;
    }

    @Override // org.bouncycastle.jcajce.provider.util.AsymmetricKeyInfoConverter
    public final PublicKey generatePublic(ByteArrayInput byteArrayInput) throws IOException {
        AsymmetricPublicKey publicKey = new AsymmetricPublicKey();
        // As with private keys, a result of the wrong type fails the cast, and
        // engineGeneratePublic reports it as InvalidKeySpecException.
        publicKey.params = (PublicKeyParams) Asn1Reader.createKey(byteArrayInput);
        return publicKey;
    }
}
