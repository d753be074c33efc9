/*
 * Collects a unit flow in a coroutine scope, passing each emission to a collector that logs a
 * deposit sweep removal.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class DepositSweepCollectLambda(
    private val flow: Flow<Unit>,
    private val viewModel: DepositSweeperPreferencesViewModel2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(DepositSweepLogCollector(viewModel))
    }
}
