package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each funding settings value to its progress
class MappedFloatFlow(
    private val source: Flow<Resource<FundingSettingsWrapper>>,
) : Flow<Float?> {
    override suspend fun collect(collector: FlowCollector<Float?>) {
        // Each collect starts a new collection of source and maps every value one to one, in
        // order.
        source.collect(MappedFloatCollector(collector))
    }

    // Flow collector that performs float mapping
    class MappedFloatCollector(
        private val downstream: FlowCollector<Float?>,
    ) : FlowCollector<Resource<FundingSettingsWrapper>> {
        override suspend fun emit(value: Resource<FundingSettingsWrapper>) {
            // Any other state passes progress through unchanged, including null. Only Success and
            // Failure replace a missing progress with 0.07f.
            val floatValue = when (value) {
                // Success and failure fall back to a default progress
                is Resource.Success, is Resource.Failure ->
                    (value.value)?.details?.progress ?: 0.07f
                else -> value.value?.details?.progress
            }
            downstream.emit(floatValue)
        }
    }
}
