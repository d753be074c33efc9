/*
 * Narrows a flow of nullable AccountStore values to the users of session stores, skipping null and
 * non-session stores.
 */
package com.minolia.douughapp.main

import app.sdk.AccountStore
import app.sdk.AgreementState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabStateMapFlow(
    private val upstream: Flow<AccountStore?>,
) : Flow<AgreementState> {
    override suspend fun collect(collector: FlowCollector<AgreementState>) {
        upstream.collect(TabStateMapCollector(collector))
    }
}
