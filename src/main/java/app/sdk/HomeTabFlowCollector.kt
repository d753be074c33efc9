/*
 * Collects the crypto jar flow into a CryptoJarEmitter, suspending until the flow completes.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class HomeTabFlowCollector(
    private val flow: Flow<Resource<CryptoJarJson>>,
    private val viewModel: HomeTabViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(CryptoJarEmitter(viewModel))
    }
}
