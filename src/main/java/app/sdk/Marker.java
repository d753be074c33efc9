package app.sdk;

/**
 * Declares no members, so implementing it adds no obligations.
 * An empty interface with no members, implemented only as a type tag.
 * Declares no members; implementing it only tags a type.
 */
public interface Marker {
}
