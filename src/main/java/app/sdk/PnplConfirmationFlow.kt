package app.sdk

/**
 * Emits the account id of each jar, one value per upstream emission.
 */
private class PnplConfirmationFlow(private val upstream: StateFlowSource<PnplJar>) : Flow2<AccountId> {
    override suspend fun collect(collector: FlowCollector3<AccountId>) =
        upstream.collect(PnplConfirmationCollector(collector))

    private class PnplConfirmationCollector(private val downstream: FlowCollector3<AccountId>) : FlowCollector3<PnplJar> {
        override suspend fun emit(value: PnplJar) =
            downstream.emit(value.accountId)
    }
}
