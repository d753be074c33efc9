/*
 * Converts a key parameter object into a KeyInfo made of an algorithm header item, an encoded key
 * value, the caller's KeyEncoding and, for some key types, public key bytes. createKeyInfo checks
 * the concrete type in a fixed order and builds the header and value differently for each; a type
 * it does not match throws IOException. The static set of five curve identifiers is consulted only
 * when GOST domain parameters decide the encoded length and algorithm identifier.
 */
package app.sdk;

import java.io.IOException;
import java.math.BigInteger;
import java.util.HashSet;

public final class KeyParameterConverter {
    /**
     * Filled once in the static block; a match selects fixed 32-byte encoding under CURVE_OID_6.
     */
    public static final HashSet supportedCurveOids = new HashSet<>(5);

    static {
        supportedCurveOids.add(CurveOids.CURVE_OID_1);
        supportedCurveOids.add(CurveOids.CURVE_OID_2);
        supportedCurveOids.add(CurveOids.CURVE_OID_3);
        supportedCurveOids.add(CurveOids.CURVE_OID_4);
        supportedCurveOids.add(CurveOids.CURVE_OID_5);
    }

    public static KeyInfo createKeyInfo(FlaggedValue flaggedValue, KeyEncoding keyEncoding) throws IOException {
        // Copies the eight fields one to one into EcDomainParams, under a header of Curves.DEFAULT
        // with NULL parameters.
        if (flaggedValue instanceof EcPrivateKeyData) {
            EcPrivateKeyData keyData = (EcPrivateKeyData) flaggedValue;
            HeaderItem headerItem = new HeaderItem(Curves.DEFAULT, NullParams.NULL);
            EcDomainParams domainParams = new EcDomainParams(keyData.modulus, keyData.publicExponent, keyData.privateExponent,
                    keyData.prime1, keyData.prime2, keyData.exponent1, keyData.exponent2, keyData.coefficient);
            return new KeyInfo(headerItem, domainParams, keyEncoding, null);
        }
        if (flaggedValue instanceof EcPublicKeyParams) {
            EcPublicKeyParams keyParams = (EcPublicKeyParams) flaggedValue;
            EcPublicKeyData params = keyParams.params;
            // p, q and g go into the header's parameters under the DSA identifier, and x alone
            // becomes the integer key value.
            EcCurveParams curveParams = new EcCurveParams(params.p, params.q, params.g);
            HeaderItem headerItem = new HeaderItem(ObjectIds.DSA, curveParams);
            IntegerValue value = new IntegerValue(keyParams.x);
            return new KeyInfo(headerItem, value, keyEncoding, null);
        }
        if (flaggedValue instanceof DsaPrivateKeyInfo) {
            DsaPrivateKeyInfo privateKeyInfo = (DsaPrivateKeyInfo) flaggedValue;
            DomainParams domainParams = privateKeyInfo.params;
            int index = 0;
            BigInteger privateValue = privateKeyInfo.privateValue;
            Asn1ObjectWrapper wrapper;
            int bitLength;
            // Without domain parameters the header carries NULL and the recorded bit length is
            // that of the private value itself.
            if (domainParams == null) {
                wrapper = new Asn1ObjectWrapper(NullParams.NULL);
                bitLength = privateValue.bitLength();
            } else {
                if (domainParams instanceof GostDomainParams) {
                    GostDomainParams gostParams = (GostDomainParams) domainParams;
                    ObjectIdentifier digestParamSet = gostParams.digestParamSet;
                    ObjectIdentifier encryptionParamSet = gostParams.encryptionParamSet;
                    ObjectIdentifier publicKeyParamSet = gostParams.publicKeyParamSet;
                    GostAlgorithmId algorithmId = new GostAlgorithmId(publicKeyParamSet, digestParamSet, encryptionParamSet);
                    // A listed public key parameter set always gets 32 bytes under CURVE_OID_6;
                    // otherwise 64 bytes under KEY_512 when the private value exceeds 256 bits,
                    // else 32 under KEY_256.
                    boolean supported = supportedCurveOids.contains(algorithmId.publicKeyParamSet);
                    int size = 32;
                    ObjectIdentifier algorithm;
                    if (supported) {
                        algorithm = CurveOids.CURVE_OID_6;
                    } else {
                        int large;
                        if (privateValue.bitLength() > 256) {
                            large = 1;
                        } else {
                            large = 0;
                        }
                        algorithm = large != 0 ? GostOids.KEY_512 : GostOids.KEY_256;
                        if (large != 0) {
                            size = 64;
                        }
                    }
                    byte[] encoded = new byte[size];
                    byte[] bytes = privateValue.toByteArray();
                    // toByteArray is big-endian and minimal, so short values are left-padded with
                    // zeros to size; longer arrays, such as 33 bytes with a leading sign byte for
                    // a 256-bit value, are kept and the loop reads only their last size bytes.
                    if (bytes.length < size) {
                        byte[] padded = new byte[size];
                        System.arraycopy(bytes, 0, padded, size - bytes.length, bytes.length);
                        bytes = padded;
                    }
                    // copy the value in reversed (little-endian) byte order
                    for (; index != size; index++) {
                        encoded[index] = bytes[bytes.length - 1 - index];
                    }
                    HeaderItem headerItem = new HeaderItem(algorithm, algorithmId);
                    OctetValue octets = new OctetValue(encoded);
                    // This branch passes null instead of keyEncoding and has no public key bytes.
                    return new KeyInfo(headerItem, octets, null, null);
                }
                // Named parameters are referenced by identifier; otherwise the generator point,
                // order, cofactor and a copy of the seed are written out in full. Either way the
                // bit length is the order's.
                boolean named = domainParams instanceof NamedEcDomainParameters;
                BigInteger order = domainParams.order;
                if (named) {
                    ObjectIdentifier identifier = ((NamedEcDomainParameters) domainParams).identifier;
                    wrapper = new Asn1ObjectWrapper(identifier);
                    bitLength = order.bitLength();
                } else {
                    Object template = DsaKeyParams.TEMPLATE;
                    DsaSeed curve = domainParams.curve;
                    DsaKeyHolder generator = domainParams.generator;
                    PrivateKeyHolder point = new PrivateKeyHolder(generator, false);
                    BigInteger paramsOrder = domainParams.order;
                    BigInteger cofactor = domainParams.cofactor;
                    byte[] seed = ByteArrays.clone(domainParams.seed);
                    DsaKeyParams keyParams = new DsaKeyParams(curve, point, paramsOrder, cofactor, seed);
                    wrapper = new Asn1ObjectWrapper(keyParams);
                    bitLength = order.bitLength();
                }
            }
            // The public key is recomputed from the generator and the private value, then stored
            // as a bit string; without domain parameters there is no generator and no public key.
            byte[] publicKey = domainParams == null ? null : new KeyDerivation().derive(domainParams.generator, privateValue).encodingOf(false);
            // When publicKey is null the bit string is null too, so the structure holds no public
            // key.
            BitStringValue bitString = publicKey == null ? null : new BitStringValue(0, publicKey);
            ObjectIdentifier keyId = ObjectIds.EC_PUBLIC_KEY;
            HeaderItem headerItem = new HeaderItem(keyId, wrapper);
            // The same wrapper appears in both the header and the structure.
            EcPrivateKeyStructure structure = new EcPrivateKeyStructure(bitLength, privateValue, bitString, wrapper);
            return new KeyInfo(headerItem, structure, keyEncoding, null);
        }
        // The four remaining key types share one shape: a header with only the type's identifier,
        // a copy of the raw key bytes as octets, and a copy of the matching public key's bytes as
        // the last argument.
        if (flaggedValue instanceof Gost2012PrivateKey) {
            Gost2012PrivateKey privateKey = (Gost2012PrivateKey) flaggedValue;
            HeaderItem headerItem = new HeaderItem(KeyOids.GOST_2012);
            byte[] keyBytes = ByteArrays.clone(privateKey.key);
            OctetValue octets = new OctetValue(keyBytes);
            byte[] publicKeyBytes = ByteArrays.clone(privateKey.getPublicKey().key);
            return new KeyInfo(headerItem, octets, keyEncoding, publicKeyBytes);
        }
        if (flaggedValue instanceof Gost2001PrivateKey) {
            Gost2001PrivateKey privateKey = (Gost2001PrivateKey) flaggedValue;
            HeaderItem headerItem = new HeaderItem(KeyOids.GOST_2001);
            byte[] keyBytes = ByteArrays.clone(privateKey.key);
            OctetValue octets = new OctetValue(keyBytes);
            byte[] publicKeyBytes = ByteArrays.clone(privateKey.getPublicKey().key);
            return new KeyInfo(headerItem, octets, keyEncoding, publicKeyBytes);
        }
        if (flaggedValue instanceof EdPrivateKey) {
            EdPrivateKey privateKey = (EdPrivateKey) flaggedValue;
            HeaderItem headerItem = new HeaderItem(KeyOids.ED_KEY);
            byte[] keyBytes = ByteArrays.clone(privateKey.key);
            OctetValue octets = new OctetValue(keyBytes);
            byte[] publicKeyBytes = ByteArrays.clone(privateKey.getPublicKey().key);
            return new KeyInfo(headerItem, octets, keyEncoding, publicKeyBytes);
        }
        // XPrivateKey is the last type checked; anything matched by no branch is rejected here.
        if (!(flaggedValue instanceof XPrivateKey)) {
            throw new IOException("key parameters not recognized");
        }
        XPrivateKey privateKey = (XPrivateKey) flaggedValue;
        HeaderItem headerItem = new HeaderItem(KeyOids.X_KEY);
        byte[] keyBytes = ByteArrays.clone(privateKey.key);
        OctetValue octets = new OctetValue(keyBytes);
        byte[] publicKeyBytes = ByteArrays.clone(privateKey.getPublicKey().key);
        return new KeyInfo(headerItem, octets, keyEncoding, publicKeyBytes);
    }
}
