/*
 * Reduces a ResultSource to its EtfHistory data by collecting it through a new EtfDataMapper each
 * time.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


internal class EtfDataFlow(
    private val source: ResultSource,
) : Flow<EtfHistory?> {
    override suspend fun collect(collector: FlowCollector<EtfHistory?>) {
        source.collect(EtfDataMapper(collector))
    }
}
