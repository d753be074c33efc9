package app.sdk

class ResourceFromValueLambda(
	private val block: suspend () -> Any?,
): suspend FlowCollector3<Resource<Any?>>.() -> Unit {
	override suspend operator fun invoke(collector: FlowCollector3<Resource<Any?>>) {
		// Loading always comes first; if block throws, only Loading is emitted.
		collector.emit(Resource.Loading(null))
		val value = block()
		collector.emit(Resource.Success(value))
	}
}
