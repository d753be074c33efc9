/*
 * Contract for a stateful step that is seeded with a big integer and randomness and reports
 * readiness and a value.
 */
package app.sdk;

import java.math.BigInteger;
import java.security.SecureRandom;

public interface KeyExchangeRound {
   void init(BigInteger primeP, SecureRandom random);
   BigInteger getValue();
   boolean isReady();
   void setParameters(BigInteger generatorG, BigInteger primeQ, byte[] p);
}
