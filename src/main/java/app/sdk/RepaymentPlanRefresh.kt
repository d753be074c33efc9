package app.sdk

/** After a plan's money is sent out, its cached plan and the jar are read again. */
class RepaymentPlanRefresh(private val repository: PnplRepositoryImpl, private val repaymentPlanId: String) : suspend (Unit) -> Unit {
    override suspend fun invoke(p1: Unit) {
        repository.repaymentPlanCache.remove(repaymentPlanId)
        repository.jarCache.clear()
        repository.spendingAccountCache.clear()
        repository.transactionsCache.clear()
    }
}
