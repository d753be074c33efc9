package app.sdk

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task

private class ResourceFromTaskCoroutine<out Entity : Any>(
    private val taskProvider: () -> Task<*>,
    private val cancellationSource: CancellationTokenSource
) {

    /**
     * Emits Loading, then one Success or Error, and closes. awaitClose keeps the producer alive
     * until then, and cancelling the collector cancels the task.
     */
    suspend fun ElementCollection<FlowValue<Entity>>.emitTaskResult() {
        send(FlowValue.Loading(null))

        taskProvider()
            .addOnSuccessListener { result ->
                @Suppress("UNCHECKED_CAST")
                val entity = FlowValue.Success(result as Entity?)
                // Listener callbacks cannot suspend, so a blocking send is used.
                trySendBlocking(entity)
                close()
            }
            .addOnFailureListener {
                launch {
                    send(FlowValue.Error(it))
                }
                close()
            }


        awaitClose {
            cancellationSource.cancel()
        }
    }
}
