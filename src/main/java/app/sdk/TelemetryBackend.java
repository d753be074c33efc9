/*
 * Lists the two telemetry backends that can be chosen between.
 */
package app.sdk;

public enum TelemetryBackend {
    SENTRY,
    OTEL
}
