/*
 * Builds a name from prefix and suffix and registers it under key with a Bouncy Castle
 * ConfigurableProvider.
 */
package app.sdk;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class AlgorithmRegistrar {
   public static void registerAlgorithm(StringBuilder builder, String prefix, String suffix, ConfigurableProvider provider, String key) {
      // Appends to the caller's builder, so any text already in it becomes part of the registered
      // name.
      builder.append(prefix);
      builder.append(suffix);
      provider.addAlgorithm(key, builder.toString());
   }
}
