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
import kotlinx.coroutines.flow.StateFlow

class RoundUpsOverviewViewModel(
  application: Application,
  private val roundUpRepository: RoundUpRepository,
  private val sharedPreferences: SharedPreferences,
  private val currencyRepository: Cloud,
  logger: Logger
) : BaseViewModel(
    application,
    logger
) {

    private val roundUpAmountState = eventFlow()

    val roundUpAmount = roundUpAmountState

    private val autoPilotState = eventFlow()

    val autoPilot = autoPilotState

    private val repaymentPlanState = eventFlow()

    val repaymentPlan = repaymentPlanState

    private val roundUpsCache: ResourceCache<List<RoundUp>> = ResourceCache(viewModelScope)
    private val roundUpsCacheState = roundUpsCache.state
    private val roundUpsCacheFlow = StateFlow(
        roundUpsCache.flow,
        this,
        logger
    )
    private val overviewCache: ResourceCache<List<RoundUp>> = ResourceCache(viewModelScope)

    private val overviewState = eventFlow()

    private val overviewFlow = StateFlow(
        overviewCache.flow,
        this,
        logger
    )
    private val overviewCacheState = overviewCache.state
    /**
     * Starts OFF. The public sweeper is this same mutable flow, so writes through it also drive
     * subtitles.
     */
    private val sweeperState: MutableStateFlow<SweeperState> = MutableStateFlow(SweeperState.OFF)

    val sweeper: MutableStateFlow<SweeperState> = sweeperState

    private val sweeperDetailState: MutableStateFlow<RoundUp?> = MutableStateFlow(null)
    private val sweeperLoadingState = eventFlow()
    private val sweeperErrorState = eventFlow()
    /**
     * A missing amount shows zero in the current currency. Present amounts are shown without sign,
     * so -12.50 appears as 12.50.
     */
    private val amountFlow: Flow<CharSequence> = combine(
        sweeperDetailState.filterNotNull(),
        currencyRepository.currencyFlow()
    ) { detailResource, currency ->
        val amount = detailResource.amount
        if (amount != null) {
            formatAmount(
                amount.abs(),
                false
            )
        } else {
            formatAmount(
                CurrencyAmount(currency, BigDecimal.ZERO),
                false
            )
        }
    }
    /**
     * Rebuilt each time the sweeper detail changes.
     */
    private val transactions: Flow<DestinationAccount> = sweeperDetailState.filterNotNull().map { detailResource ->
        val sweeperAccountDetail = detailResource.detail
        val status = sweeperAccountDetail.status()
        val amount = sweeperAccountDetail.amount()
        val title = sweeperAccountDetail.name()
        val subtitle = formatAmount(
            sweeperAccountDetail.amount(),
            false
        )
        // An account with no image option throws here and ends this flow with an error.
        val imageOption = imageOptionFor(sweeperAccountDetail) ?: error("Required value was null.")
        val icon = imageResource(imageOption)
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
    private val subtitles: Flow<CharSequence> = sweeper.map { state ->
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
