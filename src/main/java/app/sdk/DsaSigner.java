/*
 * Signs and verifies byte messages with a discrete-log scheme over the key's domain (modulus p,
 * order q, generator g): the hashed message m gives the pair r = g^k mod p mod q and s = (k·m +
 * x·r) mod q for a random k and private value x. init chooses signing or verifying and must run
 * first, since keyParameters and random start null.
 */
package app.sdk;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class DsaSigner implements ValueProvider8, SignerInterface {
    public Object keyParameters;
    public Object random;

    @Override
    public final BigInteger[] generateSignature(byte[] bArr) {
        BigInteger message = new BigInteger(1, ByteUtils.hash(bArr));
        DsaDomainParameters param = ((DsaKey) this.keyParameters).domain;
        BigInteger k;
        BigInteger order;
        // Rejection sampling: draw k with q's bit length and retry until k < q.
        do {
            k = BigIntegerUtils.randomBigInteger(param.order.bitLength(), (SecureRandom) this.random);
            order = param.order;
        } while (k.compareTo(order) >= 0);
        BigInteger bigIntN = param.generator.modPow(k, param.modulus).mod(order);
        return new BigInteger[]{bigIntN, k.multiply(message).add(((DsaPrivateKey) (DsaKey) this.keyParameters).privateValue.multiply(bigIntN)).mod(order)};
    }

    @Override
    public final boolean verifySignature(BigInteger bigInteger, BigInteger bigInteger2, byte[] bArr) {
        BigInteger message = new BigInteger(1, ByteUtils.hash(bArr));
        DsaDomainParameters dsaDomainParameters = ((DsaKey) this.keyParameters).domain;
        BigInteger valueOf = BigInteger.valueOf(0L);
        // Both r and s must lie strictly between 0 and q; anything else fails at once.
        if (valueOf.compareTo(bigInteger) < 0 && dsaDomainParameters.order.compareTo(bigInteger) > 0 && valueOf.compareTo(bigInteger2) < 0) {
            BigInteger order = dsaDomainParameters.order;
            if (order.compareTo(bigInteger2) > 0) {
                // Inverse of m mod q by Fermat's little theorem, valid for prime q: with q = 11
                // and m = 3, 3^9 mod 11 = 4, and 3·4 = 12 ≡ 1.
                BigInteger inverse = message.modPow(order.subtract(new BigInteger("2")), order);
                BigInteger bigIntN = bigInteger2.multiply(inverse).mod(order);
                BigInteger bigIntN2 = order.subtract(bigInteger).multiply(inverse).mod(order);
                BigInteger generator = dsaDomainParameters.generator;
                BigInteger modulus = dsaDomainParameters.modulus;
                // Since s = k·m + x·r, g^(s/m)·y^(−r/m) collapses to g^k when y = g^x mod p, so a
                // valid pair reproduces r.
                return generator.modPow(bigIntN, modulus).multiply(((DsaPublicKey) (DsaKey) this.keyParameters).publicValue.modPow(bigIntN2, modulus)).mod(modulus).mod(order)
                        .equals(bigInteger);
            }
        }
        return false;
    }

    @Override
    public final BigInteger getOrder() {
        return ((DsaKey) this.keyParameters).domain.order;
    }

    @Override
    public final void init(boolean z, CipherParameters cipherParameters) {
        DsaKey key;
        if (z) {
            // A ParametersWithRandom brings its own randomness; otherwise a fresh SecureRandom is
            // made. Verifying keeps whatever random was set before.
            if (cipherParameters instanceof ParametersWithRandom) {
                ParametersWithRandom parametersWithRandom = (ParametersWithRandom) cipherParameters;
                this.random = parametersWithRandom.random;
                this.keyParameters = (DsaPrivateKey) parametersWithRandom.parameters;
                return;
            }
            this.random = RandomProvider.newSecureRandom();
            key = (DsaPrivateKey) cipherParameters;
        } else {
            key = (DsaPublicKey) cipherParameters;
        }
        this.keyParameters = key;
    }

    @Override
    public final Object getValue() {
        Object primitiveValue = ((ValueProvider8) this.keyParameters).getValue();
        ValueSupplier supplier = SingletonProvider.ensureSingleton((ValueProvider8) this.random);
        return new ValueWrapper((PrimitiveValue) primitiveValue, supplier);
    }
}
