package app.sdk

/**
 * Emits true while loading or when loaded details are null. It emits false only for a non-loading
 * resource that carries details.
 */
internal class AccountStatusFlow(
    private val flow: SpendingAccountFlows.ResourceFlow
) : Flow2<Boolean> {

    override suspend fun collect(collector: FlowCollector3<Boolean>) {
        flow.collect(AccountStatusCollector(collector))
    }

    private class AccountStatusCollector(
        private val collector: FlowCollector3<Boolean>
    ) : FlowCollector3<Resource<AccountDetails?>> {

        override suspend fun emit(value: Resource<AccountDetails?>) {
            collector.emit(value is Resource.Loading || value.data == null)
        }
    }
}
