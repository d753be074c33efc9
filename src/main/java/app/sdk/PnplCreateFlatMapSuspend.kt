package app.sdk

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PnplCreateFlatMapSuspend(private val source: CreateRepaymentPlanConfirmViewModel) {
    suspend fun invoke(collector: FlowCollector<Any>, upstreamValue: List<Any>) {
        // A non-empty list (the account or contact chosen) emits only its first value; an empty list falls back to the
        // spending account the screen loads.
        val mu: Flow<Any> = if (upstreamValue.isNotEmpty()) flowOf(upstreamValue.first()) else source.accountSource.source
        collector.emitAll(mu)
    }

    /** Where the plan is paid to, again each time the account or contact it is paid to changes. */
    fun destination(): Flow<Any> =
        combine(source.paidToState, source.paidToResult) { account, contact -> listOfNotNull(account, contact) }.transformLatest { invoke(this, it) }
}
