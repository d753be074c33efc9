/*
 * Reads the string value from the config in configSource on each get call, and a null string fails
 * the not-null check instead of being returned.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigStringSupplier implements Provider2 {
    public final Provider4<ConfigHolder> configSource;

    public ConfigStringSupplier(Provider4 provider4) {
        this.configSource = provider4;
    }

    @Override
    public final Object get() {
        String value = this.configSource.get().config.stringValue;
        Intrinsics.checkNotNull(value);
        return value;
    }
}
