/*
 * Holds two boolean flags, each keyed by a string name and defaulting to false.
 */
package app.sdk;

public final class AdFlags {
    public static final Flag<Boolean> adKeyEnabled = Flag.ofBoolean("gads:ad_key_enabled", false);
    public static final Flag<Boolean> adshieldInstrumentationEnabled = Flag.ofBoolean("gads:adshield:enable_adshield_instrumentation", false);
}
