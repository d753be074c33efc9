/*
 * Declares three boolean flags through Flag.ofBoolean, each keyed by a string name and defaulting
 * to false.
 */
package app.sdk;

public final class FeatureFlags {
    public static final Flag<Boolean> forceDynamiteLoading = Flag.ofBoolean("gad:force_dynamite_loading_enabled", false);
    public static final Flag<Boolean> forceLocalLoading = Flag.ofBoolean("gad:force_local_loading_enabled", false);
    public static final Flag<Boolean> csiWriteToFile = Flag.ofBoolean("gads:sdk_csi_write_to_file", false);
}
