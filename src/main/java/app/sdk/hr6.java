/*
 * Declares a suspendable emit that takes one value together with a Continuation.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface hr6<T> {
    Object emit(T value, Continuation<? super Unit> continuation);
}
