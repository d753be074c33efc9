/*
 * Empty final class with no members.
 */
package app.sdk;

public final class Marker14 {
}
