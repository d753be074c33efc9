/*
 * ECDSA-style signer and verifier over elliptic-curve key parameters. init chooses the mode:
 * signing stores a private key and a random source, and verifying stores a public key. sign draws
 * a new nonce on each attempt, and verify checks ranges and then recomputes r from two scalars.
 */
package app.sdk;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class EcdsaSigner implements DsaSigner {
  public Object random;
  public Object keyParams;

  @Override
  public BigInteger getOrder() {
    return ((EcKeyParameters) keyParams).b.d;
  }

  public static EcdsaSigner create(RandomSource random) {
    LockHolder lockHolder = new LockHolder(random);
    ParamsProvider paramsProvider = ParamsProvider.c;
    EcdsaSigner signer = new EcdsaSigner();
    signer.random = lockHolder;
    signer.keyParams = paramsProvider;
    return signer;
  }

  @Override
  public BigInteger[] sign(byte[] hash) {
    hash = ByteUtils.t(hash);
    BigInteger e = new BigInteger(1, hash);
    EcKeyParameters key = (EcKeyParameters) keyParams;
    EcDomainParameters domainParams = key.b;
    BigInteger order = domainParams.d;
    BigInteger privateKey = ((EcPrivateKeyParameters) key).c;
    ScalarMultiplier multiplier = new ScalarMultiplier();
    // A zero nonce, r or s restarts the loop with a new nonce, so the loop returns only when both
    // r and s lie in 1..n-1.
    while (true) {
      BigInteger k = BigIntUtils.e(order.bitLength(), (SecureRandom) random);
      if (k.equals(BigIntConstants.ZERO)) {
        continue;
      }
      CurvePoint p = multiplier.y1(domainParams.c, k).p();
      p.b();
      BigInteger r = p.b.t().mod(order);
      if (r.equals(BigIntConstants.ZERO)) {
        continue;
      }
      BigInteger s = (k.multiply(e).add(privateKey.multiply(r))).mod(order);
      if (s.equals(BigIntConstants.ZERO)) {
        continue;
      }
      return new BigInteger[] {r, s};
    }
  }

  @Override
  public boolean verify(BigInteger r, BigInteger s, byte[] message) {
    message = ByteUtils.t(message);
    BigInteger e = new BigInteger(1, message);
    EcKeyParameters key = (EcKeyParameters) keyParams;
    BigInteger n = key.b.d;
    // Components outside 1..n-1 are rejected before any point math; for n = 7, r = 0 or r = 7
    // fails here.
    if (r.compareTo(BigIntConstants.ONE) < 0
        || r.compareTo(n) >= 0
        || s.compareTo(BigIntConstants.ONE) < 0
        || s.compareTo(n) >= 0) {
      return false;
    } else {
      BigInteger w = BigIntUtils.k(n, e);
      BigInteger u1 = s.multiply(w).mod(n);
      // u2 is (n - r)·w mod n, which is the negation of r·w modulo n.
      BigInteger u2 = n.subtract(r).multiply(w).mod(n);
      CurvePoint p = PointMath.multiplyAndAdd(key.b.c, u1, ((EcPublicKeyParameters) key).c, u2).p();
      // A result is compared with r only when l() is false; otherwise verification fails.
      if (!p.l()) {
        p.b();
        BigInteger v = p.b.t().mod(n);
        return v.equals(r);
      } else {
        return false;
      }
    }
  }

  @Override
  public void init(boolean forSigning, CipherParameters param) {
    // For signing, the key may be wrapped with its own random source; if it is bare, a default
    // random source is fetched. Verification leaves the random field unchanged.
    if (forSigning) {
      if (param instanceof RandomParameters) {
        RandomParameters rParam = (RandomParameters) param;
        this.random = rParam.a;
        this.keyParams = (EcPrivateKeyParameters) rParam.b;
      } else {
        this.random = SecureRandomProvider.a();
        this.keyParams = (EcPrivateKeyParameters) param;
      }
    } else {
      this.keyParams = (EcPublicKeyParameters) param;
    }
  }
}
