package app.sdk

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import com.minolia.douughapp.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The AU account picker: lists the connected banks and the direct-debit payees an account can be
 * funded from, and hands the picked one back (PICKER, FROM, TO) or keeps it as the primary
 * connected bank (UPDATE_PRIMARY). A long press removes a connected bank or payee.
 */
class AuFundAccountPickerViewModel(
    application: Application,
    @JvmField val imageLoader: ImageLoader,
    @JvmField val accountsRepository: AccountsRepository,
    private val billsSource: BillsSource,
    @JvmField val preferencesRepository: DepositGroupRepository,
    private val rewardsRepository: RewardsRepository,
    @JvmField val featureFlags: FlagStore,
    params: Params,
    @JvmField var selectedAccountId: String?,
    logger: Logger4,
) : BaseViewModel(application, logger) {
    enum class UseCase { PICKER, FROM, TO, UPDATE_PRIMARY }

    class Params(@JvmField val useCase: UseCase)

    @JvmField val mode = params.useCase

    private val preferences = application.getSharedPreferences(application.packageName + "_preferences", Context.MODE_PRIVATE)
    private val accountsState = StateHolder<List<AccountItem>>(viewModelScope)
    private val contactsState = StateHolder<List<BankContact>>(viewModelScope)

    /** The connected banks, then the direct-debit payees; null until both have loaded. */
    val items = MutableStateFlow<List<Any>?>(null)
    val primaryId = MutableStateFlow(preferences.getString(PRIMARY_KEY, null))
    val loadingFlow: Flow<Boolean> = combine(accountsState.loading, contactsState.loading) { a, b -> a || b }
    val errorFlow = MutableStateFlow<Exception?>(null)
    private val deletePrompts = Channel<String>(Channel.CONFLATED)
    val deletePromptFlow = deletePrompts.receiveAsFlow()
    val accountDeleteEvents = Channel<String>(Channel.CONFLATED)
    private val results = Channel<Any?>(Channel.CONFLATED)
    val dismissFlow = results.receiveAsFlow()
    private val dismissed = Channel<Unit>(Channel.CONFLATED)
    val dismissCallbackFlow = dismissed.receiveAsFlow()

    val titleFlow: Flow<Int> = MutableStateFlow(
        if (mode == UseCase.UPDATE_PRIMARY) R.string.au_fund_account_picker_primary_title else R.string.au_fund_account_picker_title
    )
    val descriptionFlow: Flow<String?> = MutableStateFlow(
        if (mode == UseCase.UPDATE_PRIMARY) getString(R.string.au_fund_account_picker_primary_description) else null
    )
    val itemsFlow: Flow<List<FundAccountItem>> = combine(items, primaryId) { list, primary ->
        list.orEmpty().map { it.toFundItem() }.filter { mode != UseCase.UPDATE_PRIMARY || it.id != primary }
    }
    /** The primary bank, shown above the list while the primary one is being chosen. */
    val primaryItemFlow = MutableStateFlow<FundAccountItem?>(null)

    init {
        viewModelScope.launch {
            combine(accountsState.source, contactsState.source) { accounts, contacts -> accounts + contacts.filter { it.directDebit } }
                .collect { list ->
                    items.value = list
                    // A selection that is no longer listed is dropped.
                    if (list.none { it.pickerId() == selectedAccountId }) selectedAccountId = null
                }
        }
        viewModelScope.launch {
            combine(items, primaryId) { list, primary -> list?.firstOrNull { it.pickerId() == primary }?.toFundItem() }
                .collect { primaryItemFlow.value = it.takeIf { mode == UseCase.UPDATE_PRIMARY } }
        }
        viewModelScope.launch {
            for (target in accountDeleteEvents) delete(target)
        }
        viewModelScope.launch { accountsState.errors.collect { if (it != null) errorFlow.value = it } }
        viewModelScope.launch { contactsState.errors.collect { if (it != null) errorFlow.value = it } }
    }

    override val screenName: String get() = "fund_account_picker"

    override fun onStart() {
        accountsState.load(accountsRepository.getLinkedAccounts(CachePolicy.READ_THROUGH))
        contactsState.load(billsSource.getContacts(CachePolicy.READ_THROUGH))
    }

    /** A tap on a row: the picked item is the result; for UPDATE_PRIMARY it becomes the primary bank first. */
    fun onAccountClicked(target: String) {
        val item = items.value?.firstOrNull { it.pickerId() == target } ?: return
        if (mode == UseCase.UPDATE_PRIMARY) {
            preferences.edit().putString(PRIMARY_KEY, target).apply()
            primaryId.value = target
        }
        selectedAccountId = target
        results.trySend(item)
    }

    /** A long press: checks that [target] may be removed, then asks for confirmation. */
    fun onDeleteClicked(target: String) {
        if (!featureFlags.isFlagEnabled(FeatureFlag.IS_DELETE_ACCOUNTS_ENABLED)) return
        // With the primary-bank flag on, the primary account can never be deleted.
        val message = when {
            featureFlags.isFlagEnabled(FeatureFlag.IS_PRIMARY_CONNECTED_ACCOUNT_ENABLED) && target == primaryId.value ->
                R.string.fund_account_select_account_delete_primary
            // Accounts not loaded yet: ignored without a message.
            items.value == null -> return
            items.value!!.size < 2 -> R.string.fund_account_select_account_delete_one_account
            else -> null
        }
        if (message != null) errorFlow.value = MessageException(getString(message)) else deletePrompts.trySend(target)
    }

    /** The add-account row: the picker closes without a pick and its host takes over. */
    fun onAddAccountClicked() {
        dismissed.trySend(Unit)
    }

    private fun delete(target: String) {
        val item = items.value?.firstOrNull { it.pickerId() == target } ?: return
        val request: Flow<Resource<*>> = when (item) {
            is AccountItem -> accountsRepository.removeConnectedAccount(item.id)
            else -> billsSource.deleteContact((item as BankContact).contactId)
        }
        viewModelScope.launch {
            request.collect {
                when (it) {
                    is Resource.Failure -> errorFlow.value = it.error
                    is Resource.Success -> {
                        items.value = items.value?.filter { row -> row.pickerId() != target }
                        if (primaryId.value == target) {
                            preferences.edit().remove(PRIMARY_KEY).apply()
                            primaryId.value = null
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun Any.pickerId(): String = if (this is AccountItem) id.value else (this as BankContact).detailsId

    private fun Any.toFundItem(): FundAccountItem = when (this) {
        is AccountItem -> FundAccountItem(
            id.value, AccountDescriptor(R.drawable.ic_connected_account_default), name,
            accountNumber.orEmpty(), balance.current.formatWithSymbol(true)
        )
        else -> with(this as BankContact) {
            FundAccountItem(detailsId, AccountDescriptor(R.drawable.ic_connected_account_default), contactName, formatBsb(), formatAccountNumber())
        }
    }

    companion object {
        /** The primary connected bank's id; no API call names one, so it is kept on the device. */
        const val PRIMARY_KEY = "primary_connected_account"
    }

    class SourceTargetOptionsCombiner(
        private val targetOptions: List<AccountOption>,
        private val sourceOptions: List<AccountOption>
    ) {
        /**
         * Sources come first, then targets; duplicates are kept.
         */
        fun combine() = sourceOptions + targetOptions
    }
}
