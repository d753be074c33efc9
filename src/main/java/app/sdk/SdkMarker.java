/*
 * A marker interface with no members; implementing it only tags a type.
 */
package app.sdk;

public interface SdkMarker {
}
