/*
 * A final generic subclass of v5g that adds no members of its own.
 */
package app.sdk;

public final class ValueFuture<V> extends v5g<V> {


}
