package app.sdk

class AutopilotFlatMapLatest(
    private val viewModel: AuAutopilotConfigureViewModel,
    ) {

    suspend operator fun invoke(upstream: FlowCollector3, param: Any?) {
        // param must be a List<String>; every observed value goes upstream.
        val flow = InstrumentRepository.observe(viewModel.instrumentRepository, param as List<String>, null, 2)
        FlowCombineFactory.emitAll(flow, upstream)
    }
}
