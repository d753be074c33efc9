/*
 * Emits true when an incoming list of crypto jars is empty and false otherwise. It emits one
 * Boolean for each upstream list and does not drop repeated values.
 */
package app.sdk

import app.sdk.Jar.CryptoJar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HoldingsEmptyFlow(
    private val source: Flow<List<CryptoJar>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(HoldingsEmptyCollector(collector))
    }

    class HoldingsEmptyCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<List<CryptoJar>> {
        override suspend fun emit(value: List<CryptoJar>) {
            collector.emit(value.isEmpty())
        }
    }
}
