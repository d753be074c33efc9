package app.sdk

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The pay-later home (PnplOverviewFragment): the jar's available amount and how much of its limit is used, the
 * repayment plans (open or paid off), the instant spot section and the sheets the screen shows.
 */
class PnplOverviewViewModel(
    application: Application,
    private val accountsRepository: AccountsRepository,
    private val pnplRepository: PnplRepository,
    private val settingsRepository: SettingsRepository,
    private val repaymentRepository: PnplRepository,
    private val featureFlags: FlagStore,
    private val sharedPreferences: SharedPreferences,
    logger: Logger,
) : BaseViewModel(application, logger) {
    override val screenName: String? get() = "pnpl_overview"

    private val jarState = StateHolder<Jar.PnplJar>(viewModelScope)
    private val jar = jarState.source

    /** Plans whose money was paid out (a draft plan has not been confirmed). */
    private val plans = jar.map { jar -> jar.repaymentPlans.filter { it.status == PnplRepaymentPlan.Status.FINAL } }

    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    val amountDisplay: Flow<PnplOverview> = jar.map { jar ->
        val used = jar.creditLimit.subtract(jar.balance)
        val nextDue = jar.repaymentPlans.filter { !it.isClosed }.mapNotNull { it.dueDate }.minOrNull()
        PnplOverview(
            text = jar.balance formatWithSymbol true,
            max = jar.creditLimit.amount.toInt(),
            progress = used.amount.toInt(),
            primaryText = getString(R.string.pnpl_overview_used, used formatWithSymbol true),
            secondaryText = getString(R.string.pnpl_overview_limit, jar.creditLimit formatWithSymbol true),
            footnoteText = nextDue?.let { getString(R.string.pnpl_overview_next_repayment, DateFormatter.formatMonthAndDay(it)) } ?: "",
            overdue = jar.repaymentPlans.any { it.isDue() },
        )
    }

    private val _showComingSoon = MutableStateFlow(false)
    val showComingSoon: Flow<Boolean> = _showComingSoon

    private val settings = MutableStateFlow<FundSettings?>(null)

    /** The stockback the repayments earn and when it is paid out, from the settings. */
    val stockbackText: Flow<CharSequence> = settings.map { it?.progressDetails?.stockbackPercent }.filterNotNull()
        .map { getString(R.string.pnpl_overview_stockback_percent, it) }
    val stockbackAmount: Flow<CharSequence> = settings.map { it?.progressDetails?.payoutThreshold }.filterNotNull()
        .map { getString(R.string.pnpl_overview_stockback_threshold, it formatWithSymbol true) }

    /** The open plan whose repayment is due first; with none the header offers spot me. */
    val repaymentPlanId: Flow<String?> = plans.map { plans ->
        plans.filter { !it.isClosed }.minByOrNull { checkNotNull(it.dueDate) }?.id
    }

    val segmentedOptions: Flow<List<CharSequence>> =
        flowOf(listOf(getString(R.string.pnpl_overview_plans_active), getString(R.string.pnpl_overview_plans_paid)))

    private val _selectedSegmentIndex = MutableStateFlow(0)
    val selectedSegmentIndex: Flow<Int> = _selectedSegmentIndex

    /** The first option lists the plans still being repaid, the second those paid off. */
    val items: Flow<List<PnplRepaymentPlan>> = combine(plans, _selectedSegmentIndex) { plans, index ->
        plans.filter { it.isClosed == (index == 1) }
    }

    /** The plan list shows once loaded; its shimmer takes its place while loading. */
    val enabled: Flow<Boolean> = _isLoading.map { !it }

    private val _instantEnabled = MutableStateFlow(false)
    val instantEnabled: Flow<Boolean> = _instantEnabled
    val instantText: Flow<String> = settings.map { it?.fees?.maxWithdrawal }.filterNotNull()
        .map { getString(R.string.pnpl_overview_instant, it formatWithSymbol true) }
    val feeText: Flow<String> = settings.map { it?.fees?.spotUpfrontFee }.filterNotNull()
        .map { getString(R.string.pnpl_overview_instant_fee, it formatWithSymbol true) }

    val errors: Flow<Exception> = jarState.errors.filterNotNull()

    val flyups = eventFlow<InfoSheetContent>()
    val overdue = eventFlow<InfoSheetContent>()

    /** The pay-later tutorial is offered where its splash is on. */
    val infoVisible = MutableStateFlow(featureFlags.isFlagEnabled(FeatureFlag.IS_SPOT_SPLASH_ENABLED))

    val repaymentPlanSelected = eventFlow<String>()
    val repaymentPlanDetails = eventFlow<String>()
    val repaymentCards = eventFlow<Unit>()
    val screenOpen = eventFlow<TutorialType>()
    val closeEvents = eventFlow<Unit>()

    private val tutorials = TutorialManager(sharedPreferences)

    /** Whether a tutorial is still to be seen, and showing it (the screen's resume job). */
    inner class Tutorials {
        fun fetch(type: TutorialType): Boolean = tutorials.shouldShow(type)

        fun showTutorial(type: TutorialType) {
            screenOpen.tryEmit(type)
        }
    }

    val featureFlagsProvider = Tutorials()
    val tutorialManager = featureFlagsProvider

    /** An overdue repayment is told once a load. */
    private var overdueTold = false

    fun refresh() {
        overdueTold = false
        jarState.load(pnplRepository.fetchUserData(CachePolicy.READ_THROUGH))
        viewModelScope.launch {
            jarState.resource.first { it !is Resource.Loading }
            _isLoading.value = false
        }
    }

    fun setLoading(loading: Boolean) {
        _isLoading.value = loading
    }

    suspend fun resumeJob() = PnplResumeJob(this).execute()

    suspend fun collectFeatureFlags() {
        _instantEnabled.value = featureFlags.isFlagEnabled(FeatureFlag.IS_UPFRONT_SPOT_ENABLED)
        _showComingSoon.value = featureFlags.isFlagEnabled(FeatureFlag.IS_STOCKBACK_ENABLED) &&
            !sharedPreferences.getBoolean(COMING_SOON_DISMISSED, false)
        // Once a device: a card that still pays now hears that pay later is on, and may switch.
        if (!sharedPreferences.getBoolean(PAY_LATER_FLYUP, false)) {
            val mode = pnplRepository.fetchProfile(CachePolicy.CACHE_IF_PRESENT).first { it !is Resource.Loading }.data
            if (mode == PaymentMethod2.CARD_PREFERRED) {
                sharedPreferences.edit().putBoolean(PAY_LATER_FLYUP, true).apply()
                flyups.emit(InfoSheetContent(getString(R.string.pnpl_overview_paylater_title),
                    getString(R.string.pnpl_overview_paylater_description), getString(R.string.pnpl_overview_paylater_action), PAY_LATER_FLYUP))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun collectSettings() {
        settings.value = (settingsRepository.observeSettings() as Flow<Resource<FundSettings>>).first { it !is Resource.Loading }.data
    }

    suspend fun collectValidity() = PnplOverviewCollector(jarState.resource, this).run()

    fun onRepaymentDue() {
        if (overdueTold) return
        overdueTold = true
        overdue.tryEmit(InfoSheetContent(getString(R.string.pnpl_overview_overdue_title),
            getString(R.string.pnpl_overview_overdue_description), getString(R.string.pnpl_overview_overdue_action), "pnpl_repayment_flyup"))
    }

    fun onCloseClicked() {
        logger.log(Event.EventFactory.clickEvent("close"))
        closeEvents.tryEmit(Unit)
    }

    fun onInfoClicked() {
        screenOpen.tryEmit(TutorialType.PNPL_JAR)
    }

    /** Spot me is told by the pay-later tutorial. */
    fun onSpotMeClicked() {
        screenOpen.tryEmit(TutorialType.PNPL_JAR)
    }

    fun onMakeRepaymentClicked(repaymentPlanId: String) {
        repaymentPlanDetails.tryEmit(repaymentPlanId)
    }

    fun onRepaymentPlanClicked(repaymentPlanId: String) {
        repaymentPlanSelected.tryEmit(repaymentPlanId)
    }

    fun onListTypeOptionClicked(index: Int) {
        _selectedSegmentIndex.value = index
    }

    fun onDismissComingSoonClicked() {
        sharedPreferences.edit().putBoolean(COMING_SOON_DISMISSED, true).apply()
        _showComingSoon.value = false
    }

    fun onStockbackClicked() {
        repaymentCards.tryEmit(Unit)
    }

    override fun onRetryClicked() = refresh()

    private companion object {
        const val COMING_SOON_DISMISSED = "pnpl_overview_coming_soon_dismissed"
        const val PAY_LATER_FLYUP = "pnpl_paylater_activated_flyup"
    }
}

/** Waits [millis] before the caller goes on. */
suspend fun delayFor(millis: Long) = delay(millis)
