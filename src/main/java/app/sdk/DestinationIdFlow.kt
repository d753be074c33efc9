package app.sdk

class DestinationIdFlow(
    private val source: StateFlowSource<AccountItem>
) : Flow2<String> {
    override suspend fun collect(collector: FlowCollector3<String>) {
        // Emits only the account id, once per source item.
        source.collect { collector.emit(it.account.id) }
    }
}
