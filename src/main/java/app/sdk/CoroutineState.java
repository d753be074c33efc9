/*
 * Contract for a suspended coroutine: listeners, token-based resumption, cancellation and
 * completion checks, and exceptional resumption.
 */
package app.sdk;
import kotlin.coroutines.Continuation;

public interface CoroutineState<R> {
    void addListener(Disposable3 listener);

    Object tryResume(TokenOwner.Token token);

    boolean isCancelled();

    Object getValue();

    boolean isDone();

    Continuation<R> getContinuation();

    void resumeWithException(Throwable exception);
}
