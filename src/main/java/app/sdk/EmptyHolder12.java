/*
 * Declares no members and carries no state or behavior of its own.
 */
package app.sdk;

public final class EmptyHolder12 {}
