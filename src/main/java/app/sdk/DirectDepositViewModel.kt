package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The fund-account flow's coordinator (FundAccountRootFragment calls it FundAccountCoordinator): the
 * launch flags pick the first screen, the child screens post the next one.
 */
class DirectDepositViewModel(
    application: Application,
    val shouldShowLanding: Boolean,
    val showSalarySweeperOnly: Boolean,
    val shouldShowDebitCardEntry: Boolean,
    val shouldShowConnectedAccountEntry: Boolean,
    val shouldShowSalarySweeperDetails: Boolean,
    val featureFlags: FlagStore,
) : AndroidViewModel(application) {

    sealed class Destination {
        object Landing : Destination()
        object MembershipFee : Destination()
        object MethodList : Destination()
        object DirectDeposit : Destination()
        object SalarySweeperLanding : Destination()
        data class SalarySweeperDetails(val showAddMoreFunds: Boolean) : Destination()
        object DebitCardEntry : Destination()
        object ConnectedAccountEntry : Destination()
        object AccountPicker : Destination()
        object Confirmation : Destination()
        data class Success(val fundRequestType: String) : Destination()
    }

    val navigateEmitter = EventChannel<Destination>()
    val navigateEvents = navigateEmitter
    val resetEvents = EventChannel<Destination>()
    val closeEvents = EventChannel<Unit>()

    /** A picked connected account goes on to the confirmation; none picked links a new one. */
    fun navigateAfterConnectedAccountPicker(account: AccountItem?) {
        navigateEmitter.post(if (account == null) Destination.ConnectedAccountEntry else Destination.Confirmation)
    }
}
