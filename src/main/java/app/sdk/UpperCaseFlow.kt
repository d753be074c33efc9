/*
 * Each collect subscribes to the localized date-pattern flow and re-emits every pattern
 * upper-cased, one output per upstream pattern, in the same order.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Upper-cases each upstream string using the view model's locale. */
class UpperCaseFlow(
    private val upstream: LocalizedStringFlow,
    private val viewModel: KycDocumentExpiryViewModel,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(UpperCaseCollector(collector, viewModel))
    }

    private class UpperCaseCollector(
        private val collector: FlowCollector<String>,
        private val viewModel: KycDocumentExpiryViewModel,
    ) : FlowCollector<Any?> {
        /**
         * dateLocale is read again at every emission, so if the view model changes it, later
         * patterns are upper-cased with the new locale. Casing follows that locale's rules.
         */
        override suspend fun emit(value: Any?) =
            collector.emit((value as String).uppercase(viewModel.dateLocale))
    }
}
