package app.sdk

import kotlinx.coroutines.flow.filterNotNull
import android.app.Application
import android.content.SharedPreferences
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class RoundUpsOverviewViewModel(
  application: Application,
  val roundUpRepository: RoundUpRepository,
  private val sharedPreferences: SharedPreferences,
  private val currencyRepository: CurrencyRepository,
  logger: Logger
) : BaseViewModel(
    application,
    logger
) {

    val roundUpAmountState = eventFlow<Unit>()

    val roundUpAmount = roundUpAmountState

    val autoPilotState = eventFlow<Unit>()

    val autoPilot = autoPilotState

    private val repaymentPlanState = eventFlow<Unit>()

    val repaymentPlan = repaymentPlanState

    val roundUpsCache: StateHolder<List<RoundUp>> = StateHolder(viewModelScope)
    val roundUpsCacheState = roundUpsCache.loading
    /** A failed load of the round-ups (the screen then shows its empty state). */
    val roundUpsCacheFlow = roundUpsCache.errors.filterNotNull()
    val overviewCache: StateHolder<List<RoundUp>> = StateHolder(viewModelScope)

    val overviewState = eventFlow<Unit>()

    val overviewFlow = overviewCache.errors.stateInViewModel(
        this,
        logger
    )
    val overviewCacheState = overviewCache.loading
    /**
     * Starts OFF. The public sweeper is this same mutable flow, so writes through it also drive
     * subtitles.
     */
    val sweeperState: MutableStateFlow<SweeperState> = MutableStateFlow(SweeperState.OFF)

    val sweeper: MutableStateFlow<SweeperState> = sweeperState

    val sweeperDetailState: MutableStateFlow<RoundUp?> = MutableStateFlow(null)
    val sweeperLoadingState = eventFlow<Unit>()
    val sweeperErrorState = eventFlow<Unit>()
    /**
     * What the round-ups' jar holds. A missing jar shows zero in the current currency. Present
     * amounts are shown without sign, so -12.50 appears as 12.50.
     */
    val amountFlow: Flow<CharSequence> = combine(
        sweeperDetailState.filterNotNull(),
        currencyRepository.observeCurrency()
    ) { detailResource, currency ->
        val amount = detailResource.destination?.balance
        if (amount != null) {
            amount.abs().formatWithSymbol(false)
        } else {
            CurrencyAmount(currency, BigDecimal.ZERO).formatWithSymbol(false)
        }
    }
    /**
     * Rebuilt each time the sweeper detail changes.
     */
    val transactions: Flow<DestinationAccount> = sweeperDetailState.filterNotNull().mapNotNull { detailResource ->
        // A round-up with no jar emits nothing here until a jar is picked.
        val sweeperAccountDetail = detailResource.destination ?: return@mapNotNull null
        val status = detailResource.isActive
        val amount = sweeperAccountDetail.balance
        val title = sweeperAccountDetail.name
        val subtitle = sweeperAccountDetail.balance.formatWithSymbol(false)
        // An account with no image option throws here and ends this flow with an error.
        val imageOption = JarEditLookup.find(sweeperAccountDetail) ?: error("Required value was null.")
        val icon = ImageHelper.imageResource(imageOption)
        DestinationAccount(
            status,
            amount,
            title,
            subtitle,
            icon
        )
    }

    /**
     * INACTIVE and OFF share textColor3 and only ON is purple. Only the status word carries the
     * colour, because the span is applied before the word is put into the template.
     */
    val subtitles: Flow<CharSequence> = sweeper.map { state ->
        val textId = when (state) {
            SweeperState.INACTIVE -> R.string.salary_sweeper_preferences_state_inactive
            SweeperState.ON -> R.string.salary_sweeper_preferences_state_on
            SweeperState.OFF -> R.string.salary_sweeper_preferences_state_off
        }
        val colorId = when (state) {
            SweeperState.INACTIVE -> R.color.textColor3
            SweeperState.ON -> R.color.primary_purple
            SweeperState.OFF -> R.color.textColor3
        }
        val status = getStringRes(textId)
        val spannableText = SpannableStringBuilder().append(
            status,
            ForegroundColorSpan(getColor(colorId)),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // expandTemplate keeps the spans of its arguments, so the colour survives in the finished
        // subtitle.
        TextUtils.expandTemplate(
            getStringRes(R.string.salary_sweeper_preferences_page_subtitle_template),
            spannableText
        )
    }

    // The names the overview screen reads.
    val sweeperStateAlias: Flow<AutopilotStatus> get() = sweeper
    val sweeperCombinedFlow get() = amountFlow
    val subtitleFlow get() = subtitles
    /** The back press the screen routed here; the screen then goes back. */
    val roundUpAmountAlias get() = roundUpAmount

    /** The round-ups' jar; none until the round-ups have loaded, so the screen's first load can be paired with it. */
    val transactionFlow: StateFlow<DestinationAccount?> = transactions.stateInViewModel(this, logger)

    /** Opens the jar picker. */
    val autoPilotStateAlias = eventFlow<Unit>()

    init {
        viewModelScope.launch { autoPilot.collect { onEnabledSwitchClicked() } }
    }

    /** With no round-up (or no jar) its jar is picked first; otherwise the round-up is turned on or off. */
    private fun onEnabledSwitchClicked() {
        logger.log(Event.EventFactory.clickEvent("round_ups_switch"))
        val roundUp = sweeperDetailState.value
        val jar = roundUp?.destination
        if (jar == null) {
            autoPilotStateAlias.sendUnit()
        } else {
            overviewCache.load(roundUpRepository.updateRoundUp(roundUp.id, jar.accountId.value, !roundUp.isActive))
        }
    }

    fun onChangeDestinationAccountClicked() {
        logger.log(Event.EventFactory.clickEvent("change_destination"))
        autoPilotStateAlias.sendUnit()
    }

    /** The picked jar takes the round-ups; a new round-up starts on, an existing one keeps its state. */
    fun onJarSelected(accountId: AccountId) {
        val roundUp = sweeperDetailState.value
        overviewCache.load(roundUpRepository.updateRoundUp(roundUp?.id, accountId.value, roundUp?.isActive ?: true))
    }

    fun onMoreInfoClicked() {
        logger.log(Event.EventFactory.clickEvent("more_info"))
    }

    private var loadedRoundUps: List<RoundUp>? = null

    /**
     * The loaded round-ups, shown once: the screen pairs the load with the jar row, which changes as they are shown
     * and after each saved change, when the load's older round-ups must not come back.
     */
    suspend fun handleOverviewSuccess(roundUps: List<RoundUp>, jar: DestinationAccount?) {
        if (roundUps === loadedRoundUps) return
        loadedRoundUps = roundUps
        RoundUpsCollector(flowOf(roundUps), this).collect()
    }

    /** A change saved: the round-ups as they now stand; turning them on plays the activation. */
    suspend fun handleUpdateSuccess(roundUps: List<RoundUp>, unit: Unit) {
        val wasOn = sweeper.value == SweeperState.ON
        RoundUpsCollector(flowOf(roundUps), this).collect()
        if (!wasOn && sweeper.value == SweeperState.ON) sweeperErrorState.sendUnit()
    }

    fun handle4xxResponse(error: Exception) = logger.log(Event.EventFactory.errorEvent("round_ups_refused: " + error.message))

    fun handle5xxResponse(error: Exception) = logger.log(Event.EventFactory.errorEvent("round_ups_failed: " + error.message))

    override val screenName: String get() = "autopilot_for_spending"
}
