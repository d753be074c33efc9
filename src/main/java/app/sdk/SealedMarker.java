/*
 * Declares no members; it only gives implementing types a common supertype.
 */
package app.sdk;

public interface SealedMarker {
}
