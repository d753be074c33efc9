package app.sdk;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface Marker {
}
