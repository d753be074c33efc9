/*
 * Turns a flow of exceptions into a flow of pairs, each exception next to the ErrorMessage that
 * buildErrorMessage produces for it. Collecting the outer flow collects source through a fresh
 * AsErrorEventEmitter, which builds the message and forwards the pair downstream.
 */
package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pairs each exception of [source] with the error message built for it.
 */
class AsErrorEventFlow(
    private val source: Flow<Exception>,
    private val viewModel: ResourceViewModel,
    private val errorTitle: String,
    private val errorMessage: String,
) : Flow<Pair<Exception, ErrorMessage>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<Exception, ErrorMessage>>,
    ) = source.collect(
        collector = AsErrorEventEmitter(
            collector = collector,
            viewModel = viewModel,
            errorTitle = errorTitle,
            errorMessage = errorMessage,
        )
    )

    /**
     * Built on each collect call, it holds the downstream collector plus the fixed title and
     * message text that are reused for every exception.
     */
    class AsErrorEventEmitter(
        private val collector: FlowCollector<Pair<Exception, ErrorMessage>>,
        private val viewModel: ResourceViewModel,
        private val errorTitle: String,
        private val errorMessage: String,
    ) : FlowCollector<Exception> {

        // The application context is read from viewModel at each emission, not once up front.
        override suspend fun emit(
            value: Exception,
        ) = collector.emit(
            value = Pair(
                value,
                buildErrorMessage(
                    context = viewModel.getApplication<Application>(),
                    exception = value,
                    errorTitle = errorTitle,
                    errorMessage = errorMessage,
                )
            )
        )
    }
}
