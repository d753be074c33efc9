/*
 * Empty interface carrying only the deprecation marker, with no members.
 */
package app.sdk;

@Deprecated
public interface DeprecatedMarker {}
