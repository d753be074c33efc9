/*
 * Signs and verifies hashes with an elliptic-curve DSA variant. init must run first: it stores a
 * private key and a random source for signing, or a public key for verifying. Both operations then
 * read that key's order n and generator G, and a signature is the pair r, s.
 */
package app.sdk;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class DsaSigner2 implements DsaSigner {

    public EcKeyParameters key;
    public SecureRandom randomService;

    @Override
    public final BigInteger getOrder() {
        return this.key.parameters.order;
    }

    @Override
    public final BigInteger[] generateSignature(byte[] bArr) {
        // The reversed bytes are read as an unsigned number, so the hash is taken least
        // significant byte first.
        byte[] reversed = ByteUtils.reverse(bArr);
        PointMultiplier multiplier = new CombPointMultiplier();
        BigInteger bigInteger = new BigInteger(1, reversed);
        BigInteger bigInteger2 = this.key.parameters.order;
        int bitLength = bigInteger2.bitLength();
        // This cast needs init(true, …) beforehand; after init for verification it throws
        // ClassCastException.
        EcPrivateKeyParameters privateKey = (EcPrivateKeyParameters) this.key;
        EcDomainParameters domain = privateKey.parameters;
        // A fresh nonce is drawn on each pass; a zero nonce, a zero r or a zero s makes the loop
        // retry instead of returning.
        while (true) {
            BigInteger nonce = BigIntegerUtils.createRandom(bitLength, this.randomService);
            if (!nonce.equals(BigIntConstants.ZERO)) {
                EcPoint point = multiplier.multiply(domain.generator, nonce).normalize();
                point.checkNormalized();
                // r is the x coordinate of k·G reduced mod n.
                BigInteger mod = point.x.toBigInteger().mod(bigInteger2);
                if (!mod.equals(BigIntConstants.ZERO)) {
                    // s = (k·e + d·r) mod n, where e is the reversed hash and d is the private
                    // value.
                    BigInteger mod2 = nonce.multiply(bigInteger).add(privateKey.privateValue.multiply(mod)).mod(bigInteger2);
                    if (!mod2.equals(BigIntConstants.ZERO)) {
                        return new BigInteger[]{mod, mod2};
                    }
                }
            }
        }
    }

    @Override
    public final void init(boolean z, CipherParameters cipherParameters) {
        if (z) {
            if (cipherParameters instanceof RandomParameters) {
                RandomParameters withRandom = (RandomParameters) cipherParameters;
                this.randomService = withRandom.random;
                this.key = (EcPrivateKeyParameters) withRandom.parameters;
                return;
            } else {
                // Without a RandomParameters wrapper, signing uses the default source from
                // SecureRandoms.
                this.randomService = SecureRandoms.get();
                this.key = (EcPrivateKeyParameters) cipherParameters;
                return;
            }
        }
        this.key = (EcPublicKeyParameters) cipherParameters;
    }

    @Override
    public final boolean verifySignature(BigInteger bigInteger, BigInteger bigInteger2, byte[] bArr) {
        byte[] reversed = ByteUtils.reverse(bArr);
        BigInteger bigInteger3 = new BigInteger(1, reversed);
        BigInteger bigInteger4 = this.key.parameters.order;
        BigInteger bigInteger5 = BigIntConstants.ONE;
        // Both halves must lie in [1, n−1], so r = 0 or s = n fails before any point arithmetic.
        if (bigInteger.compareTo(bigInteger5) < 0 || bigInteger.compareTo(bigInteger4) >= 0 || bigInteger2.compareTo(bigInteger5) < 0 || bigInteger2.compareTo(bigInteger4) >= 0) {
            return false;
        }
        // inverse is the hash value's inverse modulo the odd order n; call it v.
        BigInteger inverse = BigIntegerUtils.modOddInverse(bigInteger4, bigInteger3);
        BigInteger mod = bigInteger2.multiply(inverse).mod(bigInteger4);
        // With z1 = s·v and z2 = (n − r)·v, z1·G + z2·Q = (s − r·d)·v·G = k·G for a valid
        // signature, so its x mod n must equal r.
        BigInteger mod2 = bigInteger4.subtract(bigInteger).multiply(inverse).mod(bigInteger4);
        EcKeyParameters keyParameters = this.key;
        EcPublicKeyParameters publicKey = (EcPublicKeyParameters) keyParameters;
        EcDomainParameters domain = keyParameters.parameters;
        EcPoint point = EcAlgorithms.sumOfTwoMultiplies(domain.generator, mod, publicKey.publicPoint, mod2).normalize();
        // The point at infinity has no x coordinate, so the signature is rejected outright.
        if (point.isInfinity()) {
            return false;
        }
        point.checkNormalized();
        BigInteger mod3 = point.x.toBigInteger().mod(bigInteger4);
        return mod3.equals(bigInteger);
    }
}
