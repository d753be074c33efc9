/*
 * Generic interface pairing a continuation-taking fetch step with a next accessor.
 */
package app.sdk;

public interface Cursor2<E> {
    Object fetch(ContinuationImpl continuation);

    E next();
}
