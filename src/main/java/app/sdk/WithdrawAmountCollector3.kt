/*
 * Suspending function object that collects an account flow into the withdraw amount view model. It
 * writes each emitted account into selectedAccountState until the flow completes or the calling
 * coroutine is cancelled.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WithdrawAmountCollector3(
  val flow: Flow<AccountItem>,
  val dest: WithdrawAmountInputViewModel
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    flow.collect(ValueCollector(dest))
  }

  // Publishes every collected account to the view model's selected account state.
  class ValueCollector(val viewModel: WithdrawAmountInputViewModel) : FlowCollector<AccountItem> {

    override suspend fun emit(value: AccountItem) {
      viewModel.selectedAccountState.value = value
    }
  }
}
