/*
 * Declares no members, so an instance carries no state; T is only a compile-time marker.
 */
package app.sdk;

public final class Holder<T> {}
