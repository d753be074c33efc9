package app.sdk

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Adds a backup card for pay-later repayments: the card is entered on the provider's page, which
 * comes back to the app by a deep link carrying the new funding source and its token; the card is
 * then registered. [paymentMode] is set inside the payment mode flow, where paying now is offered
 * instead.
 */
class BackupPaymentViewModel(
    application: Application,
    @JvmField val pnplRepository: PnplRepository,
    private val paymentMode: PaymentModeCoordinator.PaymentMode?,
    logger: Logger,
) : BaseViewModel(application, logger) {
    override val screenName: String get() = "backup_payment"

    private val pageState = StateHolder<Uri>(viewModelScope)
    private val registerState = StateHolder<Unit>(viewModelScope)

    /** True while the card page is being started or the card registered. */
    val payNowVisibility: Flow<Boolean> = combine(pageState.loading, registerState.loading) { page, register -> page || register }

    val switchPayNowVisibility: Flow<Boolean> = flowOf(paymentMode != null)

    val title: Flow<CharSequence> = flowOf(getString(R.string.backup_payment_title))

    val description: Flow<CharSequence> = flowOf(getString(R.string.backup_payment_description))

    val errorMessage: Flow<Exception> = merge(pageState.errors, registerState.errors).filterNotNull()

    /** The card page to open, once per start. */
    val navigationUri: Flow<Uri> = pageState.source

    val paymentSuccess: Flow<Unit> = registerState.source

    private val payNowEvents = EventChannel<Unit>()
    val paymentMethodSelected: Flow<Unit> = payNowEvents

    fun onAddCardClicked() = pageState.load(pnplRepository.observeStatus() as Flow<Resource<Uri>>)

    fun onPayNowSwitchClicked() = payNowEvents.send()

    /** Registers the card that [uri] hands back; false for a link that is not the card page's return. */
    fun handleDeepLink(uri: Uri?): Boolean {
        val fundingSourceId = uri?.getQueryParameter("funding_source_id") ?: return false
        val token = uri.getQueryParameter("transaction_token") ?: return false
        registerState.load(pnplRepository.cancelOrder(fundingSourceId, token).map { it as Resource<Unit> })
        return true
    }
}
