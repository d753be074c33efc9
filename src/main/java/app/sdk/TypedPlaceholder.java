/*
 * Generic class with two type parameters and no members or behaviour.
 */
package app.sdk;

public final class TypedPlaceholder<A, L> {
}
