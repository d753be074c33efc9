/*
 * Computes an elliptic-curve shared key. The peer's public point is multiplied by cofactor × ukm ×
 * private scalar modulo the group order, and the affine x and y of the result are written
 * little-endian and hashed with the digest. privateKey and ukm are mutable fields that must be set
 * before calculateAgreement is called; the same digest object is used on every call.
 */
package app.sdk;

import java.math.BigInteger;

public final class EcVkoAgreement {
    public EcPrivateKeyParams privateKey;
    public BigInteger ukm;
    public final HashDigest digest;

    public EcVkoAgreement(HashDigest digest) {
        this.digest = digest;
    }

    public final byte[] calculateAgreement(KeyParameters keyParameters) {
        int size;
        EcPublicKeyParams publicKey = (EcPublicKeyParams)keyParameters;
        EcDomainParams domain = this.privateKey.domain;
        // Both keys must use the same domain parameters; a mismatch throws instead of producing a
        // point on the wrong curve.
        if(!domain.equals(publicKey.domain)) {
            throw new IllegalStateException("ECVKO public key has wrong domain parameters");
        }
        BigInteger ukm = this.ukm;
        BigInteger scaledUkm = domain.cofactor.multiply(ukm);
        BigInteger scalar = this.privateKey.scalar;
        BigInteger product = scaledUkm.multiply(scalar);
        BigInteger order = domain.order;
        // Example: cofactor 4, ukm 3, scalar 5 and order 7 give 60 mod 7 = 4 as the multiplier.
        BigInteger multiplier = product.mod(order);
        CurvePoint publicPoint = EcAlgorithms.importPoint(domain.curve, publicKey.point);
        if(publicPoint.isInfinity()) {
            throw new IllegalStateException("Infinity is not a valid public key for ECDHC");
        }
        CurvePoint agreed = publicPoint.multiply(multiplier).normalize();
        if(agreed.isInfinity()) {
            throw new IllegalStateException("Infinity is not a valid agreement value for ECVKO");
        }
        agreed.checkNormalized();
        BigInteger x = agreed.x.toBigInteger();
        BigInteger y = agreed.getAffineY().toBigInteger();
        // A toByteArray length above 33 (a 256-bit value plus a sign byte) selects 64-byte
        // coordinates instead of 32; for example, a 512-bit x gives size 64 and an encoded buffer
        // of 128 bytes.
        if(x.toByteArray().length > 33) {
            size = 0x40;
        }
        else {
            size = 0x20;
        }
        byte[] encoded = new byte[size * 2];
        byte[] xBytes = BigIntegerBytes.toUnsignedBytes(size, x);
        byte[] yBytes = BigIntegerBytes.toUnsignedBytes(size, y);
        // Both coordinates are written in little-endian order.
        for(int i = 0; i != size; ++i) {
            encoded[i] = xBytes[size - i - 1];
        }
        for(int i = 0; i != size; ++i) {
            encoded[i + size] = yBytes[size - i - 1];
        }
        HashDigest digest = this.digest;
        digest.update(encoded, 0, encoded.length);
        // The result length is whatever the digest reports, independent of the coordinate size.
        byte[] result = new byte[digest.getDigestSize()];
        digest.doFinal(result, 0);
        return result;
    }
}
