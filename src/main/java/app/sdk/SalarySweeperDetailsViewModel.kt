/*
 * Backs the salary sweeper details screen by loading the account through accountsRepository on
 * start() or loadAccountDetails(). The account stream is mapped into label, account number and
 * routing number flows, and a missing value shows as "-". Click handlers post one-off events on
 * EventChannels for navigating, closing, copying and opening a URL. onViewFormClicked fetches the
 * form from pdfRepository and toggles loading around the fetch. It then hands a success to
 * SalarySweeperDetailsCollector or emits the failure message on error.
 */
package app.sdk

import android.app.Application
import android.app.DownloadManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The salary sweeper details screen's view model (the definition passes its show_add_more_funds argument first).
 * Shows the funding account's label and identifier. Account data comes from the repository once
 * start() binds it.
 */
class SalarySweeperDetailsViewModel(
    application: Application,
    val hasDirectDeposit: Boolean,
    val downloadManager: DownloadManager,
    val sessionManager: SessionManager,
    val accountsRepository: AccountsRepository,
    val pdfRepository: QuoteRepository,
    val userRepository: UserRepository,
    val backgroundFlowCollector: BackgroundFlowCollector,
    logger: Logger) : BaseViewModel(application, logger) {
    /**
     * Holds the loaded account. Its source feeds every label and number flow below, and its state
     * backs the copy handlers.
     */
    val accountState = StateHolder<AccountItem>(viewModelScope)
    private val labelState = StateHolder<String>(viewModelScope)

    @Suppress("RemoveExplicitTypeArguments")
    private val _pendingAction = FlowFieldUtils.createChannel<Pair<String, String>>()
    val pendingAction = _pendingAction

    @Suppress("RemoveExplicitTypeArguments")
    private val _error = FlowFieldUtils.createChannel<String>()
    val error = _error

    @Suppress("RemoveExplicitTypeArguments")
    private val _loading = FlowFieldUtils.createChannel<Boolean>()
    val loading = _loading

    private val directDepositEnabled by lazy {
        hasDirectDeposit
    }

    override val screenName get() = "fund_account_direct_deposit_account_details"
    override fun start() {
        super.start()

        // CACHE_IF_PRESENT lets a cached account satisfy the load instead of always fetching.
        accountState.load(accountsRepository.getAccount(CachePolicy.CACHE_IF_PRESENT))
    }

    private class LabelFlow(private val source: Flow<AccountItem>): Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(LabelFlowCollector(collector))
        }

        private class LabelFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<AccountItem> {
            override suspend fun emit(value: AccountItem) {
                collector.emit(value.name)
            }

        }
    }

    val labelFlow = labelState.source
    val labelFlowState = FlowFieldUtils.createStateChannel(labelState.source, this, logger)
    /**
     * stateIn with Eagerly starts collecting in viewModelScope at construction. labelMap therefore
     * shows "-" until the first account arrives and then each account's name.
     */
    val labelMap = LabelFlow(accountState.source).stateIn(viewModelScope, SharingStarted.Eagerly, "-")
    val labelMapState: StateFlow<String> = labelMap

    private class IdentifierFlow(private val source: Flow<AccountItem>): Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(IdentifierFlowCollector(collector))
        }

        private class IdentifierFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<AccountItem> {
            override suspend fun emit(value: AccountItem) {
                // A null account number becomes "-", so this StateFlow never holds null.
                collector.emit(value.accountNumber ?: "-")
            }
        }
    }

    /**
     * Also starts eagerly with "-", and accountNumber reuses it, so the UI sees "-" before any
     * account loads.
     */
    val identifierMap = IdentifierFlow(accountState.source).stateIn(viewModelScope, SharingStarted.Eagerly, "-")
    val identifierMapState: StateFlow<String> = identifierMap

    val identifierFlow = accountState.source
    val identifierFlowState = FlowFieldUtils.createStateChannel(accountState.source, this, logger)

    private val _details = FlowFieldUtils.createChannel<CharSequence>()
    val details = _details

    // The salary sweeper details screen's names (SalarySweeperDetailsFragment): hasDirectDeposit is its
    // show_add_more_funds argument.
    fun startUpdates() = start()
    fun stopUpdates() = stop()
    /**
     * Repeats the load from start() without calling BaseViewModel's start, which allows a reload.
     */
    fun loadAccountDetails() = accountState.load(accountsRepository.getAccount(CachePolicy.CACHE_IF_PRESENT))
    val accountNumber: Flow<String> = identifierMap
    /**
     * This is a cold map with no initial value, unlike accountNumber. Each collector subscribes
     * separately, and a null routing number shows "-".
     */
    val routingNumber: Flow<String> = accountState.source.map { it.routingNumber ?: "-" }
    val isLoadingAccountDetails: Flow<Boolean> = accountState.loading
    /**
     * Null entries in the error stream are dropped, so only real exceptions are emitted.
     */
    val accountDetailsErrors: Flow<Exception> = accountState.errors.filterNotNull()
    /**
     * Emits the constructor flag once; it never changes for this instance.
     */
    val showAddMoreFunds: Flow<Boolean> = flowOf(hasDirectDeposit)
    val isLoading: Flow<Boolean> = loading
    val errors: Flow<String> = error
    val navigateToAddFunds = EventChannel<Unit>()
    val closeFlow = EventChannel<Unit>()
    val copyText = EventChannel<String>()
    val openUrl = EventChannel<String>()

    fun onAddMoreFundsClicked() = navigateToAddFunds.post(Unit)
    fun onDoneClicked() = closeFlow.post(Unit)
    /**
     * Reads the current snapshot only. If no account is loaded or its number is null, nothing is
     * posted.
     */
    fun onCopyAccountNumberClicked() = accountState.state.value?.data?.accountNumber?.let { copyText.post(it) }
    fun onCopyRoutingNumberClicked() = accountState.state.value?.data?.routingNumber?.let { copyText.post(it) }
    fun onSeeExternalFundingLimitsClicked() = openUrl.post(FundAccountOptionsViewModel.EXTERNAL_LIMITS_URL)

    /** Fetches the direct deposit form's address and has it downloaded (SalarySweeperDetailsCollector). */
    fun onViewFormClicked() {
        viewModelScope.launch {
            loading.emit(true)
            // Skips Loading emissions and waits for the first settled result, while loading stays
            // true for the whole wait.
            val form = pdfRepository.observeAssets().first { it !is Resource.Loading<*> } as Resource<*>
            loading.emit(false)
            // On success the data is wrapped as a single-item flow for the collector. Any other
            // result is read as a Failure, and its message, or an empty string, is emitted on
            // error.
            if (form is Resource.Success<*>) SalarySweeperDetailsCollector(flowOf(form.data), this@SalarySweeperDetailsViewModel).collectFlow()
            else error.emit((form as Resource.Failure<*>).error.message.orEmpty())
        }
    }
}
