package app.sdk

/** Upper-cases each upstream string using the view model's locale. */
class UpperCaseFlow(
    private val upstream: LocalizedStringFlow,
    private val viewModel: KycDocumentExpiryViewModel,
) : Flow2<String> {
    override suspend fun collect(collector: FlowCollector3<String>) {
        upstream.collect(UpperCaseCollector(collector, viewModel))
    }

    private class UpperCaseCollector(
        private val collector: FlowCollector3<String>,
        private val viewModel: KycDocumentExpiryViewModel,
    ) : FlowCollector3<Any?> {
        /**
         * Uses the view model's locale, not the default, because case mapping is locale-sensitive;
         * Turkish, for example, maps i to İ.
         */
        override suspend fun emit(value: Any?) =
            collector.emit((value as String).uppercase(viewModel.locale))
    }
}
