package app.sdk

/** An updated plan replaces the cached one; the jar, which lists the plans, is read again. */
class RepaymentPlanFlowTransform(private val repository: PnplRepositoryImpl) : suspend (PnplRepaymentPlan) -> Unit {
    override suspend fun invoke(plan: PnplRepaymentPlan) {
        repository.repaymentPlanCache.put(plan, plan.id)
        repository.jarCache.clear()
    }
}
