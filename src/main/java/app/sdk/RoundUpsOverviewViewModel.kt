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

class RoundUpsOverviewViewModel(
  application: Application,
  val roundUpRepository: FileRepository,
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
    val roundUpsCacheFlow = roundUpsCache.errors.stateInViewModel(
        this,
        logger
    )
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
    private val sweeperState: MutableStateFlow<SweeperState> = MutableStateFlow(SweeperState.OFF)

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
    val transactions: Flow<DestinationAccount> = sweeperDetailState.filterNotNull().map { detailResource ->
        // A round-up with no jar throws here and ends this flow with an error.
        val sweeperAccountDetail = detailResource.destination ?: error("Required value was null.")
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

    override val screenName: String get() = "autopilot_for_spending"
}
