/*
 * Backs a spending account overview screen. refreshData loads the account, pay-later jar,
 * pay-later profile and rewards into StateHolders. observeAccount loads the selected month's
 * spending summary and transactions, restarting whenever the month or the reload counter changes,
 * and only after the account has loaded. Derived flows combine these holders' source, resource and
 * errors streams into the screen's balance, header, banner, list, loading and error outputs. User
 * actions either move selectedDate or emit one-shot events for the screen to act on.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.math.BigDecimal
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import coil.ImageLoader

class SpendingOverviewViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    currencyRepository: CurrencyRepository,
    private val accountsRepository: AccountsRepository,
    private val transactionRepository: TransactionRepository,
    private val spendingTargetRepository: SpendingTargetRepository,
    private val pnplRepository: PnplRepository,
    val tutorialManager: TutorialManager,
    private val featureFlagManager: FlagStore,
    private val settingsRepository: SettingsRepository,
    private val rewardsRepository: RewardsRepository,
    private val biometricManager: BiometricManager,
    private val sharedPreferences: SharedPreferences,
    clock: Clock,
    logger: Logger,
) : BaseViewModel(application, logger) {
    lateinit var selectedCurrency: Flow<Currency>

    private val currencyFlow = currencyRepository.observeCurrency()

    // Date of the month being shown, starting with today
    private val selectedDate = MutableStateFlow(LocalDate.now(clock))
    /**
     * Turns the selected date into its month's range; observeAccount skips null values of this
     * state.
     */
    private val filterMonthFlow = selectedDate.map { DateFormatter.getMonthRange(it) }.stateInViewModel(this)
    /**
     * Fills the header template with the selected month's label and re-emits whenever selectedDate
     * changes.
     */
    val subtitleFlow =
        selectedDate.map { date ->
            getFormattedString(
                R.string.spending_account_overview_selected_month_header_template,
                (context as ContextWrapper).getMonthLabel(date.month),
            )
        }
    /**
     * Each StateHolder is read three ways: source for data, resource for loading state and errors
     * for messages; refreshData fills this one.
     */
    private val accountVmState = StateHolder<AccountItem>(viewModelScope)
    private val globalSpendingTargetTransactionVmState =
        StateHolder<TransactionCategorySpendingSummary>(viewModelScope)
    private val transactionVmState = StateHolder<List<Subscription>>(viewModelScope)
    private val pnplStatusVmState = StateHolder<PaymentMethod2>(viewModelScope)
    /**
     * Seeded from the stored flag; refreshData re-reads it and onDismissPayLaterBannerClicked sets
     * it, so the banner reacts without restarting.
     */
    private val hasHiddenPayLaterBanner =
        MutableStateFlow(sharedPreferences.getBoolean("has_hidden_pay_later_banner", false))
    private val pnplVmState = StateHolder<Jar.PnplJar>(viewModelScope)
    private val pnplState = pnplVmState.source.stateInViewModel(this)
    private val settingsVmState = StateHolder<FundSettings>(viewModelScope)
    private val settingsState = settingsVmState.source.stateInViewModel(this)
    private val rewardsVmState = StateHolder<RewardsSummary>(viewModelScope)

    // True while any of these is loading and has no data yet
    val loadingFlow: Flow<Boolean> =
        combine(
            *arrayOf(
                accountVmState.resource,
                pnplVmState.resource,
                pnplStatusVmState.resource,
            ),
        ) { resources ->
            resources.any { it is Resource.Loading && it.data == null }
        }
    /**
     * Data takes precedence even on failure; a failure without data gives an empty string, and
     * anything else (still loading) gives null.
     */
    val headerFlow: Flow<CharSequence?> =
        rewardsVmState.resource.map { resource ->
            val rewards = resource.data
            if (rewards != null) {
                rewards.amount.formatWithSymbol(true)
            } else if (resource is Resource.Failure) {
                ""
            } else {
                null
            }
        }
    /**
     * onStart(null) lets combine emit at once, before either holder has produced a resource; null
     * counts as not loading. Here && binds tighter than ||.
     */
    val isListDataLoading: Flow<Boolean> =
        combine(
            globalSpendingTargetTransactionVmState.resource
                .onStart<Resource<TransactionCategorySpendingSummary>?> { emit(null) },
            transactionVmState.resource
                .onStart<Resource<List<Subscription>>?> { emit(null) },
        ) { summary, transactions ->
            summary is Resource.Loading && summary.data == null ||
                transactions is Resource.Loading && transactions.data == null
        }
    /**
     * Takes the first non-null error in array order: account, summary, transactions, pay-later
     * jar. If transactions and the jar both fail, the transactions error is shown; profile and
     * rewards errors are not combined here.
     */
    val errorFlow: Flow<ErrorMessage> = errorMessages(
        combine(
            *arrayOf(
                accountVmState.errors,
                globalSpendingTargetTransactionVmState.errors,
                transactionVmState.errors,
                pnplVmState.errors,
            ),
        ) { errors ->
            errors.filterNotNull().firstOrNull()
        }, R.string.spending_account_overview_error_title)

    // Transactions grouped by day, each day preceded by its header
    val transactionListFlow: Flow<List<TransactionListItem>> =
        transactionVmState.source.map { transactions ->
            val items =
                transactions
                    .groupBy { it.date.toLocalDate() }
                    .map { (date, dayTransactions) ->
                        val header = listOf(TransactionListItem.SectionDivider(DateFormatter.formatWeekdayAndDate(date), false))
                        // groupBy keeps days in the order they first appear, so day order follows
                        // the repository's transaction order. The round-ups flag is checked once
                        // per transaction row.
                        header + dayTransactions.map { transaction ->
                            TransactionRowMapper.toItem(
                                context as ContextWrapper,
                                transaction,
                                false,
                                featureFlagManager.isFlagEnabled(FeatureFlag.IS_ROUND_UPS_ENABLED),
                            )
                        }
                    }
                    .flatten()
            // A month with no transactions becomes a single empty-state item, not an empty list.
            if (items.isEmpty()) {
                listOf(
                    TransactionListItem.EmptyState(
                        R.drawable.transaction_list_empty_background,
                        listOf(
                            TransactionListItem.EmptyState.Message(
                                getString(R.string.spending_account_overview_transaction_empty_state_after_fund),
                                getDrawable(R.drawable.ic_shopping_basket),
                                true,
                            ),
                        ),
                    ),
                )
            } else {
                items
            }
        }
    /**
     * Only the month is kept, so January gives December's label.
     */
    val previousMonthLabelFlow: Flow<String> =
        selectedDate.map { date ->
            (context as ContextWrapper).getMonthLabel(date.minusMonths(1).month)
        }
    /**
     * Shared by balanceFlow, observeAccount and onPaySomeoneClicked; it stays null until the
     * account first loads.
     */
    private val accountFlow = accountVmState.source.stateInViewModel(this)
    /**
     * Emits nothing until both the account and the pay-later jar have loaded. The first value is
     * their sum: a current balance of 100 plus a jar balance of 20 shows 120.
     */
    val balanceFlow: Flow<BalanceData> =
        combine(
            accountFlow.filterNotNull(),
            pnplState.filterNotNull(),
            pnplStatusVmState.source,
        ) { account, pnplJar, fundSettings ->
            BalanceData(
                account.balance.current.add(pnplJar.balance).formatWithSymbol(true),
                account.balance.current.formatWithSymbol(true),
                pnplJar.creditLimit.formatWithSymbol(true),
                pnplJar.balance.formatWithSymbol(true),
                BalanceData.Mode.of(fundSettings),
            )
        }
    val payLaterBannerVisible: Flow<Boolean> =
        combine(pnplStatusVmState.source, hasHiddenPayLaterBanner) { fundSettings, hasHiddenBanner ->
            var showBanner = false
            // Leaving pay-later clears the stored flag, but hasHiddenPayLaterBanner keeps its
            // value until refreshData re-reads the preference.
            if (fundSettings != PaymentMethod2.PAY_LATER) {
                sharedPreferences.edit { remove("has_hidden_pay_later_banner") }
            } else if (!hasHiddenBanner) {
                showBanner = true
            }
            showBanner
        }
    /**
     * The flag is read once, on first access; payPersonEnabled emits that same value to each
     * collector.
     */
    val isPaySomeoneEnabled by lazy {
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_PAY_SOMEONE_ENABLED)
    }
    val payPersonEnabled: Flow<Boolean> = flow { emit(isPaySomeoneEnabled) }
    /**
     * Read once at construction. It picks exactly one of spentThisMonthText and
     * spendingTargetHeader to be live; the other is a constant null.
     */
    val isSpendingTargetEnabled: Boolean =
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_GLOBAL_SPENDING_TARGET_ENABLED)
    val spentThisMonthText: Flow<CharSequence?> =
        if (isSpendingTargetEnabled) {
            flowOf(null)
        } else {
            combine(currencyFlow, globalSpendingTargetTransactionVmState.source) { currency, summary ->
                val spent = summary.totalAmount ?: CurrencyAmount(currency, BigDecimal.ZERO)
                TextUtils.expandTemplate(
                    getString(R.string.spending_account_overview_spent_this_month_template),
                    spent.formatWithSymbol(false),
                )
            }
        }
    val spendingTargetHeader: Flow<SpendingTargetHeaderItem?> =
        if (!isSpendingTargetEnabled) {
            flowOf(null)
        } else {
            // Only the first global spending amount is used; an empty list passes null.
            combine(currencyFlow, globalSpendingTargetTransactionVmState.source) { currency, summary ->
                toSpendingTargetHeader(
                    summary.globalSpendingAmount.firstOrNull(),
                    context as ContextWrapper,
                    currency,
                )
            }
        }

    val invertedLoadingFlow = isListDataLoading.map { !it }
    /**
     * True only once list loading has finished and at least one real transaction row exists; the
     * empty-state item gives false.
     */
    val previousMonthIndicatorEnabled: Flow<Boolean> =
        combine(invertedLoadingFlow, transactionListFlow) { isLoaded, items ->
            isLoaded && items.any { it is TransactionListItem.Transaction }
        }

    /**
     * Each private event flow is exposed under a public alias that the screen collects.
     */
    private val _navigateToAddFunds = eventFlow<Unit>()
    val navigateToAddFunds = _navigateToAddFunds
    private val _navigateToTransactionDetails = eventFlow<String>()
    val transactionSelectedEvent = _navigateToTransactionDetails
    private val _navigateToSpendingTarget = eventFlow<SpendingTargetIdAndTargetDate>()
    val spendingTargetEvent = _navigateToSpendingTarget
    val showPayLaterInfo = eventFlow<Unit>()
    val showRoundUpsInfo = eventFlow<Unit>()
    val showBalanceInfo = eventFlow<Unit>()
    private val _navigateToPayLater = eventFlow<Unit>()
    val payLaterEvent = _navigateToPayLater
    private val _navigateToPaySomeone = eventFlow<AccountId>()
    val paySomeoneEvent = _navigateToPaySomeone
    private val _accountDetails = eventFlow<Boolean?>()
    /**
     * The null filter means only non-null values reach the screen; onSeeAccountDetailsClicked
     * emits false.
     */
    val accountDetailsEvent = _accountDetails.filterNotNull()
    private val _navigateToRewards = eventFlow<Unit>()
    val stockbackEvent = _navigateToRewards
    private val _navigateToCardSettings = eventFlow<Unit>()
    val cardPaymentModeEvent = _navigateToCardSettings
    val tutorialEvent = eventFlow<TutorialType>()
    private val _navigateToStatements = eventFlow<Unit>()
    val navigateToStatements = _navigateToStatements
    private val _navigateToAccountSettings = eventFlow<Unit>()
    val navigateToAccountSettings = _navigateToAccountSettings
    private val _navigateToTransfer = eventFlow<Unit>()
    val navigateToTransfer = _navigateToTransfer
    val authRequestEvent = eventFlow<UiEvent.Challenge>()
    private val _navigateToSearch = eventFlow<Unit>()
    val navigateToSearch = _navigateToSearch
    private val _navigateToMonthPicker = eventFlow<LocalDate>()
    val spendingFilterSelection = _navigateToMonthPicker
    private val _navigateToTransactionList = eventFlow<Unit>()
    val navigateToTransactionList = _navigateToTransactionList
    val spotMeEvent = eventFlow<Unit>()
    val spotMeOfferEvent = eventFlow<CharSequence>()
    val overdueInfoEvent = eventFlow<CharSequence>()
    val spendJarInfoEvent = eventFlow<CharSequence>()
    val navigateBackEvent = eventFlow<Unit>()
    val accountSelectedEvent = eventFlow<AccountId>()
    val categorySelectedEvent = eventFlow<SpendingCategorySelection>()
    val tutorialPromptEvent = eventFlow<TutorialType>()
    val showCardDetailsEvent = eventFlow<Unit>()
    /**
     * refreshOnResult compares results against this request with == to recognise the card-details
     * check.
     */
    private val cardDetailsRequest = UiEvent.Challenge("spending_card_details")
    /**
     * Counts refreshes. observeAccount combines it, so each increment reloads the month, and any
     * value above zero switches later month loads to READ_THROUGH.
     */
    private val reloads = MutableStateFlow(0)

    override val screenName: String get() = "spending_jar_main"

    /**
     * A refresh forces READ_THROUGH; otherwise cached data is used when present.
     */
    fun refreshData(isRefresh: Boolean) {
        val resolvedPolicy =
            if (isRefresh) {
                CachePolicy.READ_THROUGH
            } else {
                CachePolicy.CACHE_IF_PRESENT
            }

        accountVmState.load(accountsRepository.getAccount(resolvedPolicy))
        pnplVmState.load(pnplRepository.fetchUserData(resolvedPolicy))
        rewardsVmState.load(rewardsRepository.getRewards(resolvedPolicy))
        // The pay-later profile always uses CACHE_IF_PRESENT, even on a refresh.
        pnplStatusVmState.load(pnplRepository.fetchProfile(CachePolicy.CACHE_IF_PRESENT))
        val hasHiddenBanner = sharedPreferences.getBoolean("has_hidden_pay_later_banner", false)
        hasHiddenPayLaterBanner.value = hasHiddenBanner
        // Only a refresh bumps the counter, which restarts observeAccount with the new policy.
        if (isRefresh) reloads.value++
    }

    /** Loads the selected month's transactions and spending of the account; runs while the screen is started. */
    suspend fun observeAccount() {
        // collectLatest cancels the previous load, including a pending wait for the account, when
        // the month or reload counter changes.
        combine(filterMonthFlow.filterNotNull(), reloads) { range, _ -> range }.collectLatest { range ->
            @Suppress("UNCHECKED_CAST")
            val month = range as ClosedRange<LocalDateTime>
            // Once any refresh has happened, every later month also loads READ_THROUGH.
            val policy = if (reloads.value > 0) CachePolicy.READ_THROUGH else CachePolicy.CACHE_IF_PRESENT
            globalSpendingTargetTransactionVmState.load(spendingTargetRepository.spendingSummaryByCategory(month, policy))
            // Suspends until the account has loaded, because transactions are queried by account
            // id.
            val account = accountFlow.filterNotNull().first()
            transactionVmState.load(transactionRepository.observeTransactionsByAccount(account.id, month, policy))
        }
    }

    /**
     * Delegates to the base view model's start; pauseCollection mirrors it with stop.
     */
    fun resumeCollection() = start()

    fun pauseCollection() = stop()

    override fun onRetryClicked() = refreshData(true)

    fun onPaySomeoneClicked() {
        // A tap before the account has loaded is silently ignored.
        accountFlow.value?.let { _navigateToPaySomeone.tryEmit(it.id) }
    }

    /** The pay-later jar's page once the user has one, else its offer. */
    fun onSpotMeClicked() {
        // Checks the jar state: if it has loaded, the jar's own event is emitted; otherwise the
        // pay-later navigation is.
        if (pnplState.value != null) spotMeEvent.tryEmit(Unit) else _navigateToPayLater.tryEmit(Unit)
    }

    fun onSeeAccountDetailsClicked() {
        _accountDetails.tryEmit(false)
    }

    /** The card's details show once the passcode check passes. */
    fun onSeeCardDetailsClicked() {
        authRequestEvent.tryEmit(cardDetailsRequest)
    }

    fun refreshOnResult(result: ResultEvent) {
        // Card details open only for a passed check of this request. Any result still triggers a
        // forced refresh.
        if (result.request == cardDetailsRequest && result.value) showCardDetailsEvent.tryEmit(Unit)
        refreshData(true)
    }

    fun onChangeModeClicked() {
        _navigateToCardSettings.tryEmit(Unit)
    }

    fun onDismissPayLaterBannerClicked() {
        // The flag is persisted first and then mirrored into the flow, so the banner hides
        // immediately.
        sharedPreferences.edit { putBoolean("has_hidden_pay_later_banner", true) }
        hasHiddenPayLaterBanner.value = true
    }

    fun onStockbackClicked() {
        _navigateToRewards.tryEmit(Unit)
    }

    fun onChangeDateRangeClicked() {
        // The picker opens on the currently selected date.
        _navigateToMonthPicker.tryEmit(selectedDate.value)
    }

    fun onDateSelected(date: LocalDate) {
        selectedDate.value = date
    }

    fun onShowPreviousMonthClicked() {
        // minusMonths clamps the day, so the 31st becomes the last day of a shorter previous
        // month. The month flows then reload.
        selectedDate.value = selectedDate.value.minusMonths(1)
    }

    fun onGlobalSpendingTargetClicked(spendingTargetId: String?) {
        // The id may be null; the selected date travels with it so the target screen shows the
        // same month.
        _navigateToSpendingTarget.tryEmit(SpendingTargetIdAndTargetDate(spendingTargetId, selectedDate.value))
    }

    fun onTransactionClicked(transactionId: String) {
        _navigateToTransactionDetails.tryEmit(transactionId)
    }

    /** The AU spend jar's tutorial is offered once. */
    fun loadSpendJarTutorial() {
        // Starts the tutorial in the manager and then prompts the screen for it.
        tutorialManager.start(TutorialType.SPEND_JAR_AU)
        tutorialPromptEvent.tryEmit(TutorialType.SPEND_JAR_AU)
    }

    /**
     * Payload type of categorySelectedEvent.
     */
    data class SpendingCategorySelection(val categoryId: String, val date: LocalDate)

    /**
     * Payload of spendingTargetEvent, built in onGlobalSpendingTargetClicked.
     */
    data class SpendingTargetIdAndTargetDate(
        val id: String?,
        val date: LocalDate,
    )
}
