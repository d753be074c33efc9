/*
 * Wraps each BillGroup from the upstream mapper in Resource.Success, so this flow only ever emits
 * success states, never loading or error.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class BillsUpdateFrequencyFlow (
	private val upstream: BillGroupMapper,
) : Flow<Resource.Success<BillGroup>> {
	override suspend fun collect(collector: FlowCollector<Resource.Success<BillGroup>>) {
		upstream.collect { billGroup: BillGroup ->
			collector.emit(Resource.Success(billGroup))
		}
	}
}
