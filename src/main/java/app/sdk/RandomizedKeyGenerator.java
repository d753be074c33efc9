/*
 * Pairs a key strength and a SecureRandom with a keyParameters field that the constructor leaves
 * null.
 */
package app.sdk;

import java.security.SecureRandom;

public final class RandomizedKeyGenerator extends SecureRandomSource {
    public KeyParameters keyParameters;

    public RandomizedKeyGenerator(int strength, SecureRandom random) {
        super(strength, random);
    }
}
