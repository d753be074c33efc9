package app.sdk

import android.app.Application
import android.content.Context
import coil.ImageLoader
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The AU fund-account amount screen's model (ConfirmScreen): the amount, typed in Australian dollars
 * for a deposit and in US dollars (the shares jar's) for a withdrawal, and the bank contact (a
 * direct-debit payee, or the connected account made primary) the money moves from or to.
 */
class AuFundAccountViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    val animationFactory: AnimationFactory,
    val accountsRepository: AccountsRepository,
    val contactsRepository: BillsSource,
    val currencyRepository: CurrencyRepository,
    val instrumentRepository: InstrumentRepository,
    val isWithdrawal: Boolean,
    val settingsRepository: SettingsRepository,
    val featureFlags: FlagStore,
    val fundSettings: FundSettings,
    logger: Logger4,
) : BaseViewModel(application, logger) {
    val selectedAccount = MutableStateFlow<Any?>(null)
    val noAccountsAvailable = MutableStateFlow(false)

    val amountInput = CurrencyAmountAccumulator()
    val amountText = amountInput.result.map { it.displayText }
    private val contacts = StateHolder<List<BankContact>>(viewModelScope)
    val loading = contacts.loading

    /** The amount screen's "change transfer type" row (deposits, when direct debit funding is on). */
    val changeTransferTypeSignal = EventChannel<Unit>()
    val transferTypeVisible = !isWithdrawal && featureFlags.isFlagEnabled(FeatureFlag.IS_STANDARD_DIRECT_DEBIT_ENABLED)

    /** The bank and amount the confirmation quotes and carries out. */
    val confirmEvent = EventChannel<Pair<Any, CurrencyAmount>>()

    init {
        amountInput.setCurrency(if (isWithdrawal) Currencies.USD else Currencies.AUD)
        // The primary bank (the picker's), else the first direct-debit payee, is the bank until another is picked; with none, one must be connected.
        val primary = application.getSharedPreferences(application.packageName + "_preferences", Context.MODE_PRIVATE).getString(AuFundAccountPickerViewModel.PRIMARY_KEY, null)
        viewModelScope.launch {
            contacts.source.collect { list ->
                val banks = list.filter { it.directDebit }
                // The picker's primary may be a connected account (an AccountItem) as well as a payee.
                val connected = if (primary == null) null else accountsRepository.getLinkedAccounts(CachePolicy.READ_THROUGH).first { it !is Resource.Loading }.data?.firstOrNull { it.id.value == primary }
                if (selectedAccount.value == null) selectedAccount.value = connected ?: banks.firstOrNull { it.detailsId == primary } ?: banks.firstOrNull()
                noAccountsAvailable.value = selectedAccount.value == null
            }
        }
    }

    override fun onStart() = contacts.load(contactsRepository.getContacts(CachePolicy.NETWORK_ONLY))

    fun onConfirm() {
        val bank = selectedAccount.value ?: return
        val amount = amountInput.result.value.amount?.takeIf { it.isPositive } ?: return
        confirmEvent.post(bank to amount)
    }
}
