/*
 * Deprecated marker interface with no members, used only to tag types.
 */
package app.sdk;

@Deprecated
public interface LegacyMarker {
}
