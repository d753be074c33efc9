package app.sdk

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes the latest values of all [flows] to [transform] once each of them has emitted. */
private suspend inline fun <T, ARRAY> CoroutineScope.combineInternal(
        collector: FlowCollector<T>,
        arrayFactory: () -> ARRAY?,
        crossinline transform: suspend (FlowCollector<T>, ARRAY) -> Unit,
        flows: Array<out Flow<*>>
) {
    val size = flows.size
    // With no flows, nothing is ever emitted.
    if (size == 0) return
    val nulls = Uninitialized
    // Uninitialized marks slots with no value yet, so real null values can be told apart from
    // them.
    val latestValues = arrayOfNulls<Any?>(size).apply { fill(nulls) }
    // Room for one buffered value per flow before senders suspend.
    val resultChannel = Channel<IndexedValue<Any?>>(size)
    val nonClosed = AtomicInteger(size)
    var remainingAbsentValues = size
    // Coroutine per flow that sends its values into the channel
    repeat(size) { index ->
        launch {
            try {
                flows[index].collect { value ->
                    resultChannel.send(IndexedValue(index, value))
                    // Yield so other coroutines get a chance to run
                    yield()
                }
            } finally {
                // Close the channel, if it was the last flow
                nonClosed.decrementAndGet().takeIf { remaining -> remaining == 0 }?.let {
                    resultChannel.close()
                }
            }
        }
    }
    // Epoch in which each flow last delivered a value
    val lastReceivedEpoch = ByteArray(size)

    // Byte counter that wraps around after 256 batches.
    var version: Byte = 0

    // Data collection
    while (true) {
        ++version
        // Suspend until new value is available or all channels are closed
        var idxAndValue = resultChannel.receiveCatching().getOrNull() ?: break
        do {
            val (index, value) = idxAndValue
            val previous = latestValues[index]
            // Update the value
            latestValues[index] = value
            if (previous === nulls) --remainingAbsentValues
            // A second value from the same flow ends this batch
            if (lastReceivedEpoch[index] == version) break
            lastReceivedEpoch[index] = version
            // Try to read another value without suspending
            idxAndValue = resultChannel.tryReceive().getOrNull() ?: break
        } while (true)
        // Emits only after every flow has delivered at least once, so a flow that completes
        // without a value means nothing is ever emitted.
        if (remainingAbsentValues == 0) {
            val snapshot = arrayFactory()
            if (snapshot == null) {
                // Without a factory, transform gets the live array, which later values overwrite.
                transform(collector, latestValues as ARRAY)
            } else {
                latestValues.copyInto(snapshot as Array<Any?>)
                transform(collector, snapshot)
            }
        }
    }
}
