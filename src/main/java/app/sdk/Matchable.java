/*
 * Declares a cloneable predicate over values of type T.
 */
package app.sdk;

public interface Matchable<T> extends Cloneable {
    boolean accepts(T t);

    Object clone();
}
