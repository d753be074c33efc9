package app.sdk

class ProfileFieldFlow (
	private val upstream: FilterIsInstanceFlow,
) : Flow2<String> {
	override suspend fun collect(collector: FlowCollector3<String>) {
		// Emits the profile email once per upstream state, with no deduplication.
		upstream.collect { state ->
			collector.emit(state.profile.email.value())
		}
	}
}
