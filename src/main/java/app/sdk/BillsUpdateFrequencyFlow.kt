package app.sdk

class BillsUpdateFrequencyFlow (
	private val upstream: BillGroupMapper,
) : Flow2<Resource.Success<BillGroup>> {
	override suspend fun collect(collector: FlowCollector3<Resource.Success<BillGroup>>) {
		// Wraps each mapped bill group in Success; no Loading or Error is emitted here.
		upstream.collect { billGroup: BillGroup ->
			collector.emit(Resource.Success(billGroup))
		}
	}
}
