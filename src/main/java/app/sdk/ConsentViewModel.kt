package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/** The manual step's name for this view model ([ConnectAccountManualFragment]). */
typealias ConnectAccountManualViewModel = ConsentViewModel

/**
 * The AU connect-account flow's manual step ([ConnectAccountManualFragment]): the bank account typed
 * in (name, BSB, account number) is saved as the user's own direct-debit contact, the account money
 * is deposited from and withdrawn to, with the user's consent to direct debits from it. Built by
 * [ConsentViewModelFactory].
 */
class ConsentViewModel(
    application: Application,
    private val contactsRepository: BillsSource,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName: String get() = "au_connect_account_manual"

    val accountNameFlow = MutableStateFlow<String?>(null)
    val bsbFlow = MutableStateFlow<String?>(null)
    val accountNumberFlow = MutableStateFlow<String?>(null)

    private val contact = StateHolder<BankContact>(viewModelScope)

    val loadingFlow: Flow<Boolean> = contact.loading
    val errorFlow: Flow<Exception> = contact.errors.filterNotNull()
    val selectedContactFlow: Flow<BankContact> = contact.source

    /** The pay-someone contact rule: a name, a six-digit BSB and an account number of six or more digits. */
    @Suppress("UNCHECKED_CAST")
    val enabledFlow: Flow<Boolean> = combine(accountNameFlow, bsbFlow, accountNumberFlow,
        NextButtonEnabledFunction(4, null) as suspend (String?, String?, String?) -> Boolean)

    fun onAccountNameInputChanged(text: String?) {
        accountNameFlow.value = text
    }

    fun onBsbInputChanged(text: String?) {
        bsbFlow.value = text
    }

    fun onAccountNumberInputChanged(text: String?) {
        accountNumberFlow.value = text
    }

    @Suppress("UNCHECKED_CAST")
    fun connectAccount() {
        logger.log(Event.EventFactory.clickEvent("connect"))
        val name = accountNameFlow.value.orEmpty()
        val bsb = bsbFlow.value.orEmpty()
        val accountNumber = accountNumberFlow.value.orEmpty()
        // Kept in the contacts (a "user" contact) and marked for direct debit.
        contact.load(contactsRepository.fetchPaymentOptions(true, true, name, bsb, accountNumber) as Flow<Resource<BankContact>>)
    }
}
