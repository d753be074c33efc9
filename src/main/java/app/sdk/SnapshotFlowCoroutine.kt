package app.sdk

import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

class SnapshotFlowCoroutine<T>(private val block: () -> T) {

    /**
     * Emits the value of [block] once, then again each time an applied snapshot changes a state
     * object that [block] read and the new value differs from the last emitted one.
     */
    suspend fun FlowCollector<T>.emitSnapshots() {
        val readSet = LinkedHashSet<Any>()
        val readObserver: (Any) -> Unit = { readSet.add(it) }
        // Unlimited capacity keeps trySend from the apply observer from failing or suspending.
        val appliedChanges = Channel<Set<Any>>(Channel.UNLIMITED)
        // Registered before the first read so that changes applied during it are not missed.
        val globalListener = Snapshot.registerApplyObserver { changed, _ ->
            appliedChanges.trySend(changed)
        }
        try {
            // Report initial value
            var lastValue = Snapshot.takeSnapshot(readObserver).run {
                try {
                    enter(block)
                } finally {
                    dispose()
                }
            }
            emit(lastValue)

            // Polling-loop for the rest of the values.
            while (true) {
                var found = false
                // Wait for snapshot notification
                var changes = appliedChanges.receive()
                // Consume every notification that is already pending
                while (true) {
                    // Draining every pending set means a burst of applies causes one re-read.
                    found = found || readSet.intersects(changes)
                    changes = appliedChanges.tryReceive().getOrNull() ?: break
                }

                if (found) {
                    // A change was detected, read the value and send
                    readSet.clear()
                    val newValue = Snapshot.takeSnapshot(readObserver).run {
                        try {
                            enter(block)
                        } finally {
                            dispose()
                        }
                    }
                    // Equal values are not emitted again.
                    if (newValue != lastValue) {
                        emit(newValue)
                        lastValue = newValue
                    }
                }
            }
        } finally {
            // Also runs when collection is cancelled or block throws.
            globalListener.dispose()
        }
    }

    // Iterates the smaller set and looks its elements up in the other one
    private fun Set<Any>.intersects(other: Set<Any>): Boolean =
        if (size < other.size) any { it in other } else other.any { it in this }
}
