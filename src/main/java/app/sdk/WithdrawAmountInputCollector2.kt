/*
 * Feeds a Unit signal flow into a WithdrawAmountInputViewModel, showing its error bottom sheet
 * with the account-added success message on each signal.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WithdrawAmountInputCollector2(public val flow: Flow<Unit>, 
    public val viewModel: WithdrawAmountInputViewModel) {
  public suspend fun collect(): Unit {
    flow.collect(SuccessMessageEmitter(viewModel) as kotlinx.coroutines.flow.FlowCollector<Unit>)
  }

  internal class SuccessMessageEmitter(private val viewModel: WithdrawAmountInputViewModel) :
      FlowCollector<Unit> {
    override suspend fun emit(value: Unit): Unit {
      // The message is looked up on every emission, so each repeated signal calls show again.
      viewModel.errorBottomsheetState.show(viewModel.getStringRes(R.string.withdraw_account_added_success_message))
    }
  }
}
