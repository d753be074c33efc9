package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The pending investment transaction sheet (PendingPortfolioTransactionInfoBottomSheetDialogFragment):
 * the three steps money takes into the portfolio, or out of it for money coming back ([isDebit] false).
 */
class PendingTransactionViewModel(application: Application, isDebit: Boolean, logger: Logger) : BaseViewModel(application, logger) {
    override val screenName: String get() = "pending_portfolio_transaction_info"

    val stepOneDescription: Flow<Int> =
        flowOf(if (isDebit) R.string.pending_portfolio_transaction_deposit_step_1 else R.string.pending_portfolio_transaction_withdrawal_step_1)
    val stepTwoDescription: Flow<Int> =
        flowOf(if (isDebit) R.string.pending_portfolio_transaction_deposit_step_2 else R.string.pending_portfolio_transaction_withdrawal_step_2)
    val stepThreeDescription: Flow<Int> =
        flowOf(if (isDebit) R.string.pending_portfolio_transaction_deposit_step_3 else R.string.pending_portfolio_transaction_withdrawal_step_3)

    fun onViewStart() = start()

    fun onViewStop() = stop()
}
