/*
 * Continuation that can be cancelled with a cause or resumed through try methods that return a
 * ResumeToken, then finished with completeResume.
 */
package app.sdk;

import kotlin.Unit;

public interface CancellableContinuation<T> extends Continuation2<T> {
    void completeResume();

    void dispatchResume(TaskDispatcher dispatcher, Unit value);

    boolean cancel(Throwable cause);

    ResumeToken tryResume(Object value, Object idempotent);

    ResumeToken tryResumeWithCallback(Object value, CancelHandlers.Entry handler, Function1 onCancellation);

    ResumeToken tryResumeWithException(Throwable exception);
}
