/*
 * Turns a Play services Task into Resource values: Loading, then Success or Failure on completion,
 * then the channel closes.
 */
package app.sdk

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch

private class ResourceFromTaskCoroutine<out Entity : Any>(
    private val taskProvider: () -> Task<*>,
    private val cancellationSource: CancellationTokenSource
) {

    suspend fun ProducerScope<Resource<Entity>>.emitTaskResult() {
        send(Resource.Loading(null))

        taskProvider()
            .addOnSuccessListener { result ->
                @Suppress("UNCHECKED_CAST")
                val entity = Resource.Success(result as Entity)
                // Listener callbacks cannot suspend, so the result is sent by blocking the
                // callback thread.
                trySendBlocking(entity)
                close()
            }
            .addOnFailureListener {
                // Launched so that send can suspend outside the callback.
                launch {
                    send(Resource.Failure(it))
                    close()
                }
            }


        // Suspends until the channel closes or is cancelled, then cancels the token source.
        awaitClose {
            cancellationSource.cancel()
        }
    }
}
