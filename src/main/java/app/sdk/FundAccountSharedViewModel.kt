package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The AU fund-account flow's coordinator (AuFundAccountFragment): a deposit, or a withdrawal. */
class FundAccountSharedViewModel(application: Application, val isWithdrawal: Boolean) : AndroidViewModel(application) {

    enum class Destination { ConnectAccount, Confirm, TransferType, Confirmation }

    val destination = EventChannel<Destination>()
    val popOne = EventChannel<Unit>()
    val selectedPaymentTypeIsInstant = MutableStateFlow(false)

    /** The bank (a payee or a connected account) the money moves from (a deposit) or to (a withdrawal), and how much: the amount screen's choice. */
    var fundingAccount: Any? = null
    val transferAmount = MutableStateFlow<CurrencyAmount?>(null)

    /** The confirmation's close: the whole flow goes. */
    val closeEvent = popOne
    private var step: Destination? = null

    /** The flow opens at the amount screen once, until resetStep. */
    fun confirmInitialDestination() {
        if (step == null) {
            step = Destination.Confirm
            destination.post(Destination.Confirm)
        }
    }

    fun resetStep() {
        step = null
    }
}
