/*
 * For each state from the upstream filter flow, emits the value of its profile email as a String.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class ProfileFieldFlow (
	private val upstream: FilterIsInstanceFlow,
) : Flow<String> {
	override suspend fun collect(collector: FlowCollector<String>) {
		upstream.collect { state ->
			collector.emit(state.profile.email.value())
		}
	}
}
