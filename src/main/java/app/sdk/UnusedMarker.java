/*
 * An empty final class with no members, so it carries no state or behavior.
 */
package app.sdk;

public final class UnusedMarker {
}
