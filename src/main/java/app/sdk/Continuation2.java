/*
 * Callback that resumes a suspended computation with a result inside a coroutine context.
 */
package app.sdk;

import kotlin.coroutines.CoroutineContext;

public interface Continuation2<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
