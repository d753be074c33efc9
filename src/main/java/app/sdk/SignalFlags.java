/*
 * Holds a boolean flag for signal collection on the service, defaulting to true.
 */
package app.sdk;

public final class SignalFlags {
    public static final Flag<Boolean> signalsEnabled = Flag.ofBoolean("gads:signals_collection_on_service:enabled", true);
}
