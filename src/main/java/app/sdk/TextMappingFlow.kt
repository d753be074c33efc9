package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * A custom [Flow] that transforms the values emitted by an upstream [StateFlow<EtfPosition?>] into [CharSequence]?.
 *
 * @property upstream The underlying [StateFlow] that emits [EtfPosition] values.
 */
class TextMappingFlow(private val upstream: StateFlow<EtfPosition?>) : Flow<CharSequence?> {
    /**
     * Collects values from the upstream [StateFlow], transforms them into [CharSequence]?,
     * and emits them to the given [FlowCollector].
     *
     * @param collector The [FlowCollector] to receive the transformed values.
     */
    override suspend fun collect(collector: FlowCollector<CharSequence?>) {
        // StateFlow collection never completes normally, so this only ends when the collecting
        // coroutine is cancelled.
        upstream.collect(MappingCollector(collector))
    }

    /**
     * A [FlowCollector] that transforms [EtfPosition] into [CharSequence]?
     * before forwarding them to the [downstream] collector.
     *
     * @property downstream The target [FlowCollector] that receives transformed values.
     */
    class MappingCollector<T>(
        private val downstream: FlowCollector<CharSequence?>,
    ) : FlowCollector<T> {
        /**
         * Transforms the collected [EtfPosition] value into a formatted [CharSequence]
         * and emits it to the [downstream] collector.
         *
         * @param value The collected value of type [T], expected to be [EtfPosition].
         */
        override suspend fun emit(value: T) {
            // The cast is unchecked. A value that is not an EtfPosition throws ClassCastException.
            val pos = value as EtfPosition?
            val stringFormatted = pos?.run {
                MoneyFormatAndFieldMath.formatMoney(
                    amount, false
                )
            }
            downstream.emit(stringFormatted)
        }
    }
}
