/*
 * Provider that reads the current value on each get and wraps it in a new ConfigSnapshot.
 */
package app.sdk;

public final class ProviderFactory3 implements Provider2 {

    public final Provider4<ConfigValue> provider;

    public ProviderFactory3(Provider4<ConfigValue> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The cast requires the wrapped provider to be a ConfigValueProvider; any other type
        // throws ClassCastException.
        ConfigValue value = ((ConfigValueProvider) this.provider).getValue();
        return new ConfigSnapshot(value);
    }

}
