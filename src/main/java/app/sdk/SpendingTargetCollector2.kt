/*
 * Collects a flow of account id strings and sets the view model's page title to the repository's
 * title for each one. Non-string values throw.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun Flow<Any?>.spendingTargetCollector2(viewModel: CreateSpendingTargetViewModel) = collect(SpendingTargetEmitter(viewModel))

private class SpendingTargetEmitter(private val viewModel: CreateSpendingTargetViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val accountId = value as String
        viewModel.pageTitleStore.setValue(viewModel.transactionRepository.titleFor(accountId))
    }
}
