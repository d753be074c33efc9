package com.minolia.douughapp.main

import app.sdk.AccountStore
import app.sdk.AgreementState
import app.sdk.UserSession
import kotlinx.coroutines.flow.FlowCollector

class TabStateMapCollector(
    private val downstream: FlowCollector<AgreementState>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast lets null through but throws ClassCastException for any non-AccountStore value.
        // Only a user's session has a user to emit.
        ((value as AccountStore?) as? UserSession)?.user?.let { downstream.emit(it) }
    }
}
