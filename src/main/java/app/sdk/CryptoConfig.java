/*
 * Pairs a JCA provider, null until assigned, with a per-instance SecureRandom.
 */
package app.sdk;

import java.security.Provider;
import java.security.SecureRandom;

/**
 * JCA Cryptographic support.
 */
public class CryptoConfig {
    public Provider provider = null;

    public final SecureRandom secureRandom = new SecureRandom();
}
