/*
 * Folds source with transform, starting from a no-header state, and hands each collector that
 * starting value before any source value.
 */
package app.sdk

import io.intercom.android.sdk.m5.home.viewmodel.HeaderState
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Emits [initial] first, then each value accumulated by [transform] over [source].
 */
class RunningFoldFlow(
    private val initial: HeaderState.NoHeader,
    private val transform: suspend (accumulator: Any?, value: Any?) -> Any?,
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>,
    ) {
        // Created inside collect, so every collection restarts from initial and separate
        // collectors share no accumulator.
        val accumulator = ObjectRef<Any?>().apply { element = initial }

        // Emitted before source is collected, so it arrives even when source is empty.
        collector.emit(initial)
        source.collect(
            collector = RunningFoldCollector(
                valueRef = accumulator,
                transform = transform,
                collector = collector,
            )
        )
    }
}
