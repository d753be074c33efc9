/*
 * Maps each PnplJar from the upstream source to its accountId, emitting one id per jar through a
 * small forwarding collector.
 */
package app.sdk

import app.sdk.Jar.PnplJar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PnplConfirmationFlow(private val upstream: StateFlowSource<PnplJar>) : Flow<AccountId> {
    override suspend fun collect(collector: FlowCollector<AccountId>) =
        upstream.collect(PnplConfirmationCollector(collector))

    private class PnplConfirmationCollector(private val downstream: FlowCollector<AccountId>) : FlowCollector<PnplJar> {
        override suspend fun emit(value: PnplJar) =
            downstream.emit(value.accountId)
    }
}
