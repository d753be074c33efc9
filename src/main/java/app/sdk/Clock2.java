/*
 * Interface exposing a timestamp and a way to run a suspending function with a ScopeContext
 * receiver.
 */
package app.sdk;
import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public interface Clock2 extends Density {
    long getTimestamp();

    <R> Object runInScope(Function2<? super ScopeContext, ? super Continuation<? super R>, ? extends Object> function2, Continuation<? super R> continuation);
}
