package app.sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class LifecycleFlowCollector(
    public val lifecycle: Lifecycle,
    public val minState: Lifecycle.State,
    public val flow: Flow<Any>
) {
    private class SendingCollector<T>(
        private val producerScope: ProducerScope<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // send suspends while the channel is full, so a slow consumer pauses the flow.
            producerScope.send(value)
        }
    }

    // Sends every value of the flow into the producer while the lifecycle is at least minState,
    // then closes the producer once the lifecycle is destroyed.
    public suspend fun collectWhileStarted(producerScope: ProducerScope<Any>) {
        // repeatOnLifecycle returns only after the lifecycle is destroyed; each return to minState
        // restarts the flow from its start.
        lifecycle.repeatOnLifecycle(minState) {
            flow.collect(SendingCollector(producerScope))
        }
        producerScope.close(null)
    }
}
