package app.sdk

/**
 * Extracts the history from each resource; states without data emit null.
 */
internal class EtfDataFlow(
    private val source: ResultSource,
) : Flow2<EtfHistory?> {
    override suspend fun collect(collector: FlowCollector3<EtfHistory?>) {
        source.collect(EtfDataMapper(collector))
    }
}
