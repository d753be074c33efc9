package app.sdk

import kotlinx.coroutines.flow.Flow

/** After a bill group changed on the server, the group is read again from it. */
class ProvisioningStateInfo(private val repository: FinanceDataRepository, private val groupId: String) : (Any?) -> Flow<Resource<BillGroup>> {
    override fun invoke(changed: Any?): Flow<Resource<BillGroup>> = (repository as BillsRepository).observeBillGroupBills(CachePolicy.NETWORK_ONLY, groupId)
}
