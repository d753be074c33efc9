package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow2(
    private val source: Flow<FlowValue<List<KycAddressViewModel.PlaceSuggestion>>>
) : Flow<FlowValue<List<KycAddressViewModel.PlaceSuggestion>>> {
    /**
     * Each collect subscribes to the source again and applies the mapping per value.
     */
    override suspend fun collect(collector: FlowCollector<FlowValue<List<KycAddressViewModel.PlaceSuggestion>>>) {
        source.collect(MappingCollector(collector))
    }
}
