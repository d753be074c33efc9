/*
 * Collects profile statuses for the polling view model, logs one combined plain and error event
 * named after each status, and may then fire a signal.
 */
package app.sdk

import com.minolia.douughapp.logging.Event.EventFactory
import kotlinx.coroutines.flow.Flow

internal class PortfolioPollingCollector(
    val flow: Flow<ProfileStatus>,
    val viewModel: PortfolioJarPollingViewModel,
) {
    suspend fun collectStatus() {
        flow.collect { snapshot ->
            viewModel.logger.log(
                EventFactory.ofEvents(
                    EventFactory.plainEvent("got_refreshed_status_${snapshot.name}"),
                    EventFactory.errorEvent("got_refreshed_status_${snapshot.name}")
                )
            )
            // Ordinal 1 fires the jar status signal and ordinal 2 the poll timeout signal; other
            // statuses are only logged. Reordering the enum's constants changes which signal
            // fires.
            when (snapshot.ordinal) {
                1 -> {
                    viewModel.jarStatusSignal.tryEmit(Unit)
                }

                2 -> {
                    viewModel.pollTimeoutSignal.tryEmit(Unit)
                }
            }
        }
    }
}
