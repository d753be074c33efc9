package app.sdk

import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the channel of this producer is closed, then invokes [block].
 *
 * Must be called from the producer's own coroutine.
 */
public suspend fun ProducerScope<*>.awaitClose(block: () -> Unit = {}): Unit {
   // The calling coroutine's context, not the scope's, must belong to this producer
   if (kotlin.coroutines.coroutineContext[Job] !== this) throw IllegalStateException("awaitClose() can only be invoked from the producer context")
   // Cancelling the producer also ends this wait, so block runs whether the channel closes or the
   // coroutine is cancelled.
   try {
      suspendCancellableCoroutine<Unit> { cont ->
         invokeOnClose {
            cont.resume(Unit)
         }
      }
   } finally { // always execute dispose clause
      block()
   }
}
