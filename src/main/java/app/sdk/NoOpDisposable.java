/*
 * Disposable2 whose dispose has an empty body, so calling it any number of times changes nothing.
 */
package app.sdk;

public final class NoOpDisposable implements Disposable2 {
    @Override
    public final void dispose() {
    }
}
