package app.sdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class AccountsFlatMapper(private val viewModel: StocksJarAccountDetailsViewModel) {

    // Switches the collector over to the instrument stream of the given accounts
    suspend operator fun invoke(flow: FlowCollector<Any?>, accounts: List<OrderEntity>) {
        val instrumentRepository = viewModel.instrumentRepository

        // One id per account, in account order, with duplicates kept.
        val instrumentIds = accounts.map { account -> account.instrumentId }
        val instrumentsFlow = instrumentRepository.observeInstruments(instrumentIds)

        // Suspends until instrumentsFlow completes, forwarding every emission.
        flow.emitAll(instrumentsFlow)
    }

}
