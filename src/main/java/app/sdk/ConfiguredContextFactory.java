/*
 * Supplies a new ConfiguredContext on each get call, reading the Context and the ConfigHolder from
 * the two injected providers at that moment rather than at construction.
 */
package app.sdk;

import android.content.Context;

public final class ConfiguredContextFactory implements Provider2 {
  public final Provider4<Context> contextProvider;
  public final Provider4<ConfigHolder> configHolderProvider;

  public ConfiguredContextFactory(Provider4 contextProvider, TypedProvider configHolderProvider) {
    this.contextProvider = contextProvider;
    this.configHolderProvider = configHolderProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    ConfigHolder configHolder = configHolderProvider.get();
    return new ConfiguredContext(context, configHolder);
  }

}
