/*
 * Runs one session of recompositionBlock for recomposer. First it registers the caller's job with
 * yw8.u and subscribes a ChangeListener through d4a.a.b. It then adds recomposer.r to the shared
 * set in yw8.s and, under the d_3 lock, calls s() on each entry of recomposer.g. Only after this
 * setup does it run the block with frameClock. Whether the block returns or throws, the finally
 * block undoes the setup: it disposes the listener, clears recomposer.e if it still holds this job
 * and calls x() under d_3, then removes the info from yw8.s.
 */
package app.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import app.sdk.d4a
import app.sdk.d58
import app.sdk.go1
import app.sdk.o87
import app.sdk.qde
import app.sdk.yw8

class RecompositionRunner(
    private val recomposer: yw8,
    private val recompositionBlock: suspend CoroutineScope.(o87) -> Unit,
    private val frameClock: o87
) {

    suspend fun invoke(scope: CoroutineScope) {
        val job = scope.coroutineContext.job
        yw8.u(recomposer, job)
        val observerHandle = d4a.a.b(ChangeListener(recomposer))
        val info = recomposer.r
        // Adds this recomposer's info to the shared set of running ones.
        while (true) {
            val running = yw8.s.value as d58
            val updated = running.o(info)
            // Retries until o leaves the set unchanged or h accepts the swap from the value just
            // read; a null result from o is stored as qde.a_4.
            if (running === updated || yw8.s.h(running, updated ?: qde.a_4)) break
        }
        try {
            synchronized(recomposer.d_3) {
                val compositions = recomposer.g
                for (i in 0 until compositions.size) {
                    (compositions[i] as go1).s()
                }
            }
            
            // coroutineScope returns only after every child the block launched has finished, so
            // the cleanup in finally runs after them.
            coroutineScope {
                RecompositionBody(recompositionBlock, frameClock).invoke(this)
            }
        } finally {
            observerHandle.dispose()
            synchronized(recomposer.d_3) {
                // Clears e only if it still refers to this job, leaving any other job stored there
                // untouched.
                if (recomposer.e === job) recomposer.e = null
                recomposer.x()
            }
            // Removes this recomposer's info from the shared set again.
            while (true) {
                val running = yw8.s.value as d58
                val updated = running.remove_2(info)
                if (running === updated || yw8.s.h(running, updated ?: qde.a_4)) break
            }
        }
    }
    
    class RecompositionBody(
        private val recompositionBlock: suspend CoroutineScope.(o87) -> Unit,
        private val frameClock: o87
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            recompositionBlock.invoke(scope, frameClock)
        }
    }
    
    class ChangeListener(
        private val recomposer: yw8
    ) : (Set<Any>, d4a) -> Unit {
        
        override fun invoke(changed: Set<Any>, snapshot: d4a) {
            var toResume: Continuation<Unit>? = null
            synchronized(recomposer.d_3) {
                // Changed sets are queued in h only when q's state compares at or above Idle;
                // otherwise the notification is dropped.
                if ((recomposer.q.value as yw8.d).compareTo(yw8.d.Idle) >= 0) {
                    recomposer.h.add(changed)
                    toResume = recomposer.x()
                }
            }
            // Resumed after leaving the synchronized block, so code run by resume does not hold
            // d_3.
            toResume?.resume(Unit)
        }
    }
}
