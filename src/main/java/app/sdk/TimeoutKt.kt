/*
 * Runs a suspending block under a time limit and yields null instead of failing when this call's
 * own limit is hit. withTimeoutOrNull wraps the caller's continuation in a TimeoutCoroutine, and
 * runTimeoutCoroutine schedules the timeout on the context's delay and then starts the block in
 * that coroutine without dispatching.
 */
package app.sdk
import kotlinx.coroutines.TimeoutCancellationException

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

    public suspend fun <T> withTimeoutOrNull(
      timeMillis: Long,
      block: suspend CoroutineScope.() -> T,
    ): T? {
      // A zero or negative limit returns null at once without running the block.
      if (timeMillis <= 0L) return null

      // Kept so the catch can tell this call's timeout apart from one raised by an enclosing
      // timeout.
      var coroutine: TimeoutCoroutine<T?, T?>? = null
      try {
        return suspendCoroutineUninterceptedOrReturn { uCont: Continuation<T?> ->
          val timeoutCoroutine = TimeoutCoroutine<T?, T?>(timeMillis, uCont)
          coroutine = timeoutCoroutine
          runTimeoutCoroutine(timeoutCoroutine, block)
        }
      } catch (e: TimeoutCancellationException) {
        // Return null if it's our exception, otherwise propagate it upstream
        if (e.coroutine === coroutine) {
          return null
        }
        throw e
      }
    }

    /**
     * Schedules the timeout of [coroutine] and runs [block] in it without dispatching.
     */
    public fun <U, T : U> runTimeoutCoroutine(
      coroutine: TimeoutCoroutine<U, in T>,
      block: suspend CoroutineScope.() -> T): Any? {
      val context = coroutine.uCont.context
      // The scheduled timeout handle is disposed when the coroutine completes, so a block that
      // finishes early leaves no pending timeout.
      getDelay(context).invokeOnTimeout(coroutine.timeMillis, coroutine, coroutine.context).let {
        coroutine.invokeOnCompletion(DisposeOnCompletion(it))
      }
      var result: Any? = try {
        (block as Function2<CoroutineScope, Continuation<T>, Any?>).invoke(coroutine, coroutine)
      } catch (e: Throwable) {
        CompletedExceptionally(false, e)
      }
      // A suspended block delivers its result later through the continuation. Waiting on children
      // is treated the same way.
      if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
      val state = coroutine.makeCompletingOnce(result)
      if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
      if (state is CompletedExceptionally) {
        val cause = state.cause
        // Only the timeout of this coroutine itself is tolerated; any other failure is rethrown
        if (cause !is TimeoutCancellationException || cause.coroutine !== coroutine) throw cause
        if (result is CompletedExceptionally) throw result.cause
      } else {
        result = unboxState(state)
      }
      return result
    }
