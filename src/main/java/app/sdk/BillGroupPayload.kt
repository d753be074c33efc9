package app.sdk

/** A bill group that changed replaces its cached copy; the lists it is part of are dropped. */
class BillGroupPayload(private val repository: FinanceDataRepository, private val groupId: String) : suspend (BillGroup) -> Unit {
    override suspend fun invoke(group: BillGroup) {
        repository.billGroupCache.put(group, groupId)
        repository.transactionsCache.clear()
        repository.billGroupsCache.clear()
    }
}
