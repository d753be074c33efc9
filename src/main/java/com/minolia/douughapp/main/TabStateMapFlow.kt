package com.minolia.douughapp.main

import app.sdk.AccountStore
import app.sdk.AgreementState
import app.sdk.Flow2
import app.sdk.FlowCollector3
import app.sdk.ValueHolder7

class TabStateMapFlow(
    private val upstream: ValueHolder7<AccountStore?>,
) : Flow2<AgreementState> {
    override suspend fun collect(collector: FlowCollector3<AgreementState>) {
        // Each upstream value is turned into an AgreementState before it reaches the collector.
        upstream.collect(TabStateMapCollector(collector))
    }
}
