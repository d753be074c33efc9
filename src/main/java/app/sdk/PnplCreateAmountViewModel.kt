/*
 * Drives a screen where the user picks an amount for a repayment plan. load() feeds the jar and
 * the fund settings into state holders, and derived flows turn them into a minimum, a maximum,
 * slider bounds, texts and a colour. The chosen amount lives in one mutable flow. submit() checks
 * it against the current bounds, then either sets an inline error or calls saveAmount().
 * saveAmount() creates a plan from the jar's account, or sends the amount for the plan in
 * editingPlanState. Its result reaches the screen through repaymentPlan and errors.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper

import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.math.RoundingMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take

class PnplCreateAmountViewModel(
    application: Application,
    private val pnplRepository: PnplRepository,
    private val settingsRepository: SettingsRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    private val scope = viewModelScope

    private val pnplState = StateHolder<Jar.PnplJar>(scope)
    private val repaymentPlanState = StateHolder<PnplRepaymentPlan>(scope)
    private val settingsState = StateHolder<FundSettings>(scope)
    /**
     * The latest jar as a synchronously readable value. saveAmount reads it directly, and
     * nextStepEnabled uses it.
     */
    private val cachedPnpl = FlowBuilders.stateIn(pnplState.source, scope)

    // Plan being edited; null when a new plan is created
    val editingPlanState = MutableStateFlow<PnplRepaymentPlan?>(null)
    val selectedPlan: MutableStateFlow<PnplRepaymentPlan?> get() = editingPlanState

    // True while the PNPL jar is loading and no value is known yet
    val isPnplLoading = pnplState.resource
        .map { it is Resource.Loading<*> && it.value == null }

    private val repaymentPlanStatus = repaymentPlanState.resource

    /**
     * Settings without a minimum withdrawal fall back to DEFAULT_MIN_AMOUNT. The maximum below
     * falls back to DEFAULT_MAX_AMOUNT the same way.
     */
    val minAmount = FlowBuilders.stateIn(settingsState.source
        .map { it.fees.minWithdrawal ?: DEFAULT_MIN_AMOUNT }, scope)

    private val settingsMaxAmount = FlowBuilders.stateIn(settingsState.source
        .map { it.fees.maxWithdrawal ?: DEFAULT_MAX_AMOUNT }, scope)

    private val availableAmount = cachedPnpl
        .filterNotNull()
        .map { it.balance }

    // Available balance rounded down to whole units, capped at the configured maximum
    val maxAmount = FlowBuilders.stateIn(combine(
        availableAmount,
        settingsMaxAmount.filterNotNull()
    ) { available, sliderMax ->
        val floor = available.amount.setScale(0, RoundingMode.FLOOR)
        // The result keeps the balance's currency. Example: a balance of 123.75 floors to 123, so
        // with a settings maximum of 200 the maximum is 123, and with 100 it is 100.
        val maxPossible = CurrencyAmount(available.currency, floor)
        maxPossible.coerceAtMost(sliderMax)
    }, scope)

    val descriptionText = settingsMaxAmount
        .filterNotNull()
        .map {
            getString(
                R.string.pnpl_create_amount_description,
                MoneyFormatAndFieldMath.formatWithSymbol(it, false)
            )
        }

    val availableText = availableAmount
        .filterNotNull()
        .map {
            getString(
                R.string.pnpl_create_amount_available,
                MoneyFormatAndFieldMath.formatWithSymbol(it, false)
            )
        }

    /**
     * When the balance is below the minimum, start exceeds end and the range is empty. Example: a
     * minimum of 50 and a maximum of 30.
     */
    val sliderRange = combine(
        minAmount.filterNotNull(),
        maxAmount.filterNotNull()
    ) { minLimit, maxPossible ->
        minLimit.amount.toFloat()..maxPossible.amount.toFloat()
    }

    /**
     * Starts at the default minimum, not at the minimum from settings.
     */
    val amount = MutableStateFlow(DEFAULT_MIN_AMOUNT)

    val amountText = amount
        .map { MoneyFormatAndFieldMath.formatWithSymbol(it, false) }

    /**
     * coerceIn throws on an empty range, so an empty range pins the slider to its start. Example:
     * a range of 50..30 gives 50.
     */
    val sliderValue = combine(amount, sliderRange) { value, range ->
        if (range.isEmpty()) range.start else value.amount.toFloat().coerceIn(range)
    }

    private val _amountError = MutableStateFlow<String?>(null)
    /**
     * Exposed as the same mutable flow, so code outside can set or clear the error.
     */
    val amountError = _amountError

    // Green without an error message, red otherwise
    val amountColor = amountError.map {
        getColor(
            if (it == null) {
                R.color.primary_green
            } else {
                R.color.primary_red
            }
        )
    }

    /**
     * Takes the first non-null error, checking the jar before the plan. Emissions without an error
     * are dropped, so the last error stays in the state.
     */
    val errors = combine(
        pnplState.errors,
        repaymentPlanState.errors
    ) { allErrors ->
        allErrors.filterNotNull().firstOrNull()
    }.filterNotNull().stateInViewModel(this, logger)

    val events = MutableSharedFlow<NavigationEvent>()

    val isLoading = MutableStateFlow(false)

    /**
     * Next needs either a plan being edited or a loaded jar, and no loading in progress.
     */
    val nextStepEnabled =
        combine(cachedPnpl, editingPlanState, isLoading) { data, editing, loading ->
            (editing != null || data != null) && !loading
        }

    /**
     * Eager sharing starts collecting at once in the view model scope without replay. A collector
     * that subscribes later misses plans emitted before it.
     */
    val repaymentPlan = repaymentPlanState.source.shareIn(scope, SharingStarted.Eagerly)

    override val screenName: String get() = "create_repayment_plan_amount"

    // The amount screen's names for the states above.
    val validityFlow: Flow<Boolean> get() = isPnplLoading
    val repaymentPlanFlow: Flow<Boolean> get() = repaymentPlanState.loading
    val nextEnabled: Flow<Boolean> get() = nextStepEnabled
    val amountDescription: Flow<String> get() = descriptionText
    val amountDisplay: Flow<CharSequence> get() = amountText
    val sliderPosition: Flow<Float> get() = sliderValue
    val pendingPlanId: Flow<String?> get() = amountError
    val planSummary: Flow<PnplRepaymentPlan> get() = repaymentPlan
    /** Each new amount clears the loading mark and the inline error. */
    val selectedPlanId: MutableStateFlow<String?> get() = _amountError

    /** Loads the pay-later jar (the available amount) and the settings (the maximum). */
    fun load() {
        // The repository flows are cast unchecked to the resource types the holders expect.
        @Suppress("UNCHECKED_CAST")
        pnplState.load(pnplRepository.fetchUserData(CachePolicy.READ_THROUGH) as Flow<Resource<Jar.PnplJar>>)
        @Suppress("UNCHECKED_CAST")
        settingsState.load(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>)
    }

    /** The amount starts at the most that can be taken, until one is typed or a plan is chosen. */
    suspend fun collectPnplAmount() = PnplAmountCollector(maxAmount.filterNotNull().take(1), this).collectFlow()

    suspend fun collectAmount() = collectPnplCreateAmount(amount, this)

    /** Next: an amount below the minimum or above the maximum is refused with its inline error; one within both is saved. */
    fun submit() {
        // The call does nothing, with no error shown, until both bounds have a value.
        val minAmount = minAmount.value ?: return
        val maxAmount = maxAmount.value ?: return
        val amount = amount.value
        when {
            // Example: with a minimum of 50, an amount of 40 shows the minimum error naming 50.
            // With a maximum of 200, an amount of 250 shows the maximum error. An amount of 120 is
            // saved.
            amount < minAmount -> _amountError.value = getString(R.string.pnpl_create_amount_error_min, MoneyFormatAndFieldMath.formatWithSymbol(minAmount, false))
            amount > maxAmount -> _amountError.value = getString(R.string.pnpl_create_amount_error_max)
            else -> saveAmount()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun saveAmount() {
        val amount = amount.value
        val selectedPlan = editingPlanState.value

        // A null plan takes the creation path. Any other value resubmits that plan by its id.
        when (selectedPlan) {
            null -> {
                // Without a loaded jar there is no account id, so nothing is saved.
                val pnplJar = cachedPnpl.value ?: return

                repaymentPlanState.load(
                    pnplRepository.observeUpdates(pnplJar.accountId, amount) as Flow<Resource<PnplRepaymentPlan>>
                )
            }

            else -> repaymentPlanState.load(
                pnplRepository.submitReview(selectedPlan.id, amount) as Flow<Resource<PnplRepaymentPlan>>
            )
        }
    }

    companion object {
        /**
         * Both defaults share one currency, and BalanceWarnings uses the same minimum fallback.
         */
        private val defaultCurrency = Currencies.DEFAULT
        val DEFAULT_MIN_AMOUNT = CurrencyAmount(defaultCurrency, 50.0)
        val DEFAULT_MAX_AMOUNT = CurrencyAmount(defaultCurrency, 200.0)
    }

    object BalanceWarnings {
        /**
         * Reads the settings and the jar passed in, not the view model's flows. It returns null
         * once the balance reaches the minimum. Example: a balance of 30 against a fallback
         * minimum of 50 gives a warning sheet naming 50.
         */
        fun minimumBalanceWarning(
            context: ContextWrapper,
            settings: FundSettings,
            cachedPnpl: Jar.PnplJar
        ): InfoSheetContent? {
            val minAmount = settings.fees.minWithdrawal ?: DEFAULT_MIN_AMOUNT
            val available = cachedPnpl.balance

            if (available >= minAmount) return null

            return InfoSheetContent(
                title = context.getString(R.string.pnpl_minimum_balance_title),
                description = context.getString(
                    R.string.pnpl_minimum_balance_description,
                    MoneyFormatAndFieldMath.formatWithSymbol(minAmount, false)
                ),
                positiveText = context.getString(android.R.string.ok),
                screenName = "pnpl_balance_too_low",
                iconRes = R.drawable.ic_warning_icon_only
            )
        }
    }
}
