/*
 * Pairs a length with the SecureRandom that SecureRandoms.resolve returns for the given generator.
 */
package app.sdk;

import java.security.SecureRandom;

public class SecureRandomSource {
    public final SecureRandom random;
    public final int length;

    public SecureRandomSource(int length, SecureRandom secureRandom) {
        this.random = SecureRandoms.resolve(secureRandom);
        this.length = length;
    }
}
