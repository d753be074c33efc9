/*
 * Turns each Boolean from upstream into a CardTokenizedState keyed by the request's last4 and
 * offers it, without suspending, to the security view model's tokenizedStates.
 */
package com.minolia.douughapp.main

import kotlinx.coroutines.flow.FlowCollector
import app.sdk.CardTokenizedState
import app.sdk.GooglePayCardTokenRequest

class TokenStateCollector(private val activity: MainActivity, private val request: GooglePayCardTokenRequest) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val viewModel = activity.getSecurityViewModel()
        val flow = viewModel.tokenizedStates
        val state = CardTokenizedState(request.last4, value)
        flow.tryEmit(state)
    }
}
