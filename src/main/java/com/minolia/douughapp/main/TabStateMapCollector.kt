package com.minolia.douughapp.main

import app.sdk.AccountStore
import app.sdk.AgreementState
import app.sdk.FlowCollector3
import app.sdk.ResultFetcher

class TabStateMapCollector(
    private val downstream: FlowCollector3<AgreementState>,
) : FlowCollector3<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast lets null through but throws ClassCastException for any non-AccountStore value.
        downstream.emit(ResultFetcher.toAgreementState(value as AccountStore?))
    }
}
