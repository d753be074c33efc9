/*
 * Wraps a place-suggestion flow so collectors see failures as empty successful lists, with other
 * resources forwarded unchanged by MappingCollector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlaceSuggestionsFlow(
    private val source: Flow<Resource<List<KycAddressViewModel.PlaceSuggestion>>>
) : Flow<Resource<List<KycAddressViewModel.PlaceSuggestion>>> {
    override suspend fun collect(collector: FlowCollector<Resource<List<KycAddressViewModel.PlaceSuggestion>>>) {
        source.collect(MappingCollector(collector))
    }
}
