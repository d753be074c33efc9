/*
 * Empty final class that declares no fields or methods.
 */
package app.sdk;

public final class NoOpMarker {}
