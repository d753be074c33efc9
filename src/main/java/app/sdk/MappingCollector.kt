package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val downstream: FlowCollector<Resource<List<KycAddressViewModel.PlaceSuggestion>>>
) : FlowCollector<Resource<List<KycAddressViewModel.PlaceSuggestion>>> {
    override suspend fun emit(value: Resource<List<KycAddressViewModel.PlaceSuggestion>>) {
        val result = value
        // A failed lookup is passed on as an empty suggestion list
        val mapped = if (result is Resource.Failure) Resource.Success(emptyList()) else result
        downstream.emit(mapped)
    }
}
