/*
 * Creates the measurement global-params flag entries against a content URI when the class loads,
 * but exposes only the clear-on-uninstall value.
 */
package app.sdk;

import android.net.Uri;

public final class GlobalParamsFlags implements GlobalParamsConfig {
    public static final BooleanFlag CLEAR_ON_UNINSTALL;

    static {
        Uri d = FlagUris.contentUri();
        RequestBuilder2 builder = new RequestBuilder2(d, true, true);
        // These entries are created on the builder but not kept; only clear-on-uninstall is stored
        // in a field.
        builder.createBooleanEntry("measurement.client.global_params", true);
        builder.createBooleanEntry("measurement.service.global_params_in_payload", true);
        CLEAR_ON_UNINSTALL = builder.createBooleanEntry("measurement.service.clear_global_params_on_uninstall", true);
        builder.createBooleanEntry("measurement.service.global_params", true);
        builder.createLongEntry(0L, "measurement.id.service.global_params");
    }

    /**
     * Nothing is needed here because the flags are set up in the static initializer.
     */
    @Override
    public final void initialize() {
    }

    @Override
    public final boolean clearOnUninstall() {
        // Reads the flag's current value on each call.
        return ((Boolean) CLEAR_ON_UNINSTALL.get()).booleanValue();
    }
}
