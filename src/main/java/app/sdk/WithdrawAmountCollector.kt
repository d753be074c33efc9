/*
 * Collects a flow of account id strings and stores a handler created from each one into the view
 * model's fullscreen loading state. Non-string values throw.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun Flow<Any?>.withdrawAmountCollector(viewModel: WithdrawAmountInputViewModel) = collect(WithdrawAmountEmitter(viewModel))

private class WithdrawAmountEmitter(private val viewModel: WithdrawAmountInputViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val accountId = value as String
        viewModel.fullscreenLoadingState.setValue(viewModel.plaidHandlerFactory.create(accountId))
    }
}
