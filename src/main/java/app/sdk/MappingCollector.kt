package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val downstream: FlowCollector<FlowValue<List<KycAddressViewModel.PlaceSuggestion>>>
) : FlowCollector<FlowValue<List<KycAddressViewModel.PlaceSuggestion>>> {
    override suspend fun emit(value: FlowValue<List<KycAddressViewModel.PlaceSuggestion>>) {
        val result = value
        // A failed lookup is passed on as an empty suggestion list
        val mapped = if (result is FlowValue.Failure) FlowValue.Success(emptyList()) else result
        downstream.emit(mapped)
    }
}
