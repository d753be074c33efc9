package app.sdk

class PnplCreateFlatMapSuspend(private val source: CreateRepaymentPlanConfirmViewModel) {
    suspend fun invoke(collector: FlowCollector3<ViewResult>, upstreamValue: List<RepaymentPlan>) {
        // A non-empty list emits only its first plan; an empty list falls back to the view model's
        // result events.
        val mu: Flow2<ViewResult> = if (upstreamValue.isNotEmpty()) MutableValue(ListUtils.first(upstreamValue)) else DestinationIdFlow(source.resultEvents.flow)
        FlowCombineFactory.emitAll(collector, mu)
    }
}
