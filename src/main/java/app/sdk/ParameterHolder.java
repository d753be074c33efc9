/*
 * Empty generic holder with one type parameter and no members.
 */
package app.sdk;

public final class ParameterHolder<P> {
}
