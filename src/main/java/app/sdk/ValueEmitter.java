/*
 * Contract for pushing values, either without suspending via tryEmit or through the suspending
 * emit.
 */
package app.sdk;
import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface ValueEmitter {
   void tryEmit(Object value);

   Object emit(Object value, Continuation<? super Unit> continuation);
}
