package app.sdk

internal class EtfDataMapper<T>(
    private val collector: FlowCollector3<EtfHistory?>,
) : FlowCollector3<T> {
    override suspend fun emit(value: T) {
        // Emits null whenever the resource carries no data.
        val history = (value as Resource<EtfHistory>).data
        collector.emit(history)
    }
}
