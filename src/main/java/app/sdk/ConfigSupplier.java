/*
 * Supplies default settings: each call fetches the current FlagSource from ConfigRegistry's
 * supplier and returns its value.
 */
package app.sdk;

import java.util.List;

public final class ConfigSupplier implements DefaultSettingsProvider {
    public static final ConfigSupplier INSTANCE = new ConfigSupplier();

    @Override
    public final Object provide() {
        List list = ConfigKeys.ALL;
        FlagSource flagSource = (FlagSource) ConfigRegistry.INSTANCE.supplier.get();
        return flagSource.getValue();
    }
}
