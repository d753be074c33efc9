package app.sdk

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PnplCreateFlatMapSuspend(private val source: CreateRepaymentPlanConfirmViewModel) {
    suspend fun invoke(collector: FlowCollector<ViewResult>, upstreamValue: List<RepaymentPlan>) {
        // A non-empty list emits only its first plan; an empty list falls back to the view model's
        // result events.
        val mu: Flow<ViewResult> = if (upstreamValue.isNotEmpty()) MutableValue(upstreamValue.first()) else DestinationIdFlow(source.resultEvents.flow)
        collector.emitAll(mu)
    }
}
