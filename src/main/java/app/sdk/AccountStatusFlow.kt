/*
 * Adapts a ResourceFlow of account details into a Flow<Boolean>. For each upstream resource it
 * emits true while loading or when no details are present, and false only for a non-loading
 * resource with details.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


internal class AccountStatusFlow(
    private val flow: SpendingAccountFlows.ResourceFlow
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(AccountStatusCollector(collector))
    }

    private class AccountStatusCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Resource<AccountDetails?>> {

        override suspend fun emit(value: Resource<AccountDetails?>) {
            collector.emit(value is Resource.Loading || value.data == null)
        }
    }
}
