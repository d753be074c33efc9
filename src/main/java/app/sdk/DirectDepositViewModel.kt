package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The fund-account flow's coordinator (FundAccountRootFragment): the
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

    /** The child screens' name for [navigateEmitter]. */
    val navigationEvents = navigateEmitter

    /** The deposit the entry screen asks for, which the confirmation carries out. */
    var transferRequest: PayoutOption? = null

    /** The account picked in the picker sheet, for the entry screen to take. */
    val currentAccountEvent = EventChannel<AccountItem>()

    /** The flow animates no screen change, so back never lands mid-transition. */
    val isTransitioning = false

    /** A picked connected account becomes the entry screen's source; none picked keeps the current one. */
    fun navigateAfterConnectedAccountPicker(account: AccountItem?) {
        if (account != null) currentAccountEvent.post(account)
    }

    fun navigateBack() = closeEvents.post(Unit)

    /** The success screen's end: the whole flow closes. */
    fun finishFlow() = closeEvents.post(Unit)
}
