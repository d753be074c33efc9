package app.sdk

class FeaturedEtfFlatMapLambda(
	private val viewModel: FeaturedEtfDetailsViewModel,
): suspend (FlowCollector3<Any?>, EtfProvider.EtfProviderEntry) -> Unit {
	override suspend operator fun invoke(
		collector: FlowCollector3<Any?>,
		service: EtfProvider.EtfProviderEntry
	) {
		// Reads the featured ETF cache read-through and maps it for the given provider entry.
		val details = FlowTransforms.applyTransform(
			viewModel.featuredEtfRepository.observe(CachePolicy.READ_THROUGH),
			EtfEntryMapper(service)
		)
		collector.emitAll(details)
	}
}
