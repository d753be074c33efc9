/*
 * Singleton settings provider. get returns the current FlagRegistry value narrowed to an int and
 * boxed as Integer.
 */
package app.sdk;

import java.util.List;

public final class IntFlagProvider implements DefaultSettingsProvider {
    public static final IntFlagProvider INSTANCE = new IntFlagProvider();

    @Override // app.sdk.DefaultSettingsProvider
    public final Object get() {
        List list = FlagConstants.VALUES;
        return Integer.valueOf((int) FlagRegistry.INSTANCE.get().getValue());
    }
}
