/*
 * Empty interface that declares no members.
 */
package app.sdk;

public interface Marker7 {
}
