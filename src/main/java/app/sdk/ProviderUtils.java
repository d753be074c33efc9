/*
 * Static helpers that derive an int from a list's hash and register an algorithm on a Bouncy
 * Castle provider.
 */
package app.sdk;

import java.util.List;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class ProviderUtils {

    public static int hash(List factors, int variable, int coefficient) {
        // With a list hash of 10, variable 2 and coefficient 3 this gives 36; int overflow wraps
        // silently.
        return (factors.hashCode() + variable) * coefficient;
    }

    public static StringBuilder registerAlgorithm(ConfigurableProvider provider, String type, String algorithm, String className) {
        provider.addAlgorithm(type, algorithm);
        // className is not registered and only seeds the returned builder.
        return new StringBuilder(className);
    }
}
