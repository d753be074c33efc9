/*
 * Empty final class with no members, state or behavior.
 */
package app.sdk;

public final class Placeholder5 {
}
