package app.sdk

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

/**
 * The Stockback flow: its root opens the overview, and the overview's learn-more row asks for the
 * details (the rates and how stockback is earned).
 */
class StockbackCoordinator : ViewModel() {

    enum class Destination { Stockback, Details }

    val destinationRequests = FlowFieldUtils.createChannel<Destination>()

    val destinations: Flow<Destination> = destinationRequests
}
