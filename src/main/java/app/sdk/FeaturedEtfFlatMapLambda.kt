/*
 * Serves as a flat-map step: for each ETF provider entry it observes the featured ETF repository
 * and forwards the mapped details downstream.
 */
package app.sdk
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.FlowCollector


class FeaturedEtfFlatMapLambda(
	private val viewModel: FeaturedEtfDetailsViewModel,
): suspend (FlowCollector<Any?>, EtfProvider.EtfProviderEntry) -> Unit {
	override suspend operator fun invoke(
		collector: FlowCollector<Any?>,
		service: EtfProvider.EtfProviderEntry
	) {
		// A new mapper is bound to the current entry, so each entry gets its own transformed
		// stream.
		val details = FlowTransforms.applyTransform(
			viewModel.featuredEtfRepository.observe(CachePolicy.READ_THROUGH),
			EtfEntryMapper(service)
		)
		collector.emitAll(details)
	}
}
