/*
 * Backs the screen shown when a new deposit is detected for one income group. getIncomeSpending
 * loads that group from the network into incomeState. Its source feeds three flows: a DepositSweep
 * per emitted value, the balance as green-colored text, and a shared copy of the raw value.
 * depositSweepState supplies loading, shared values and non-null errors for the sweep side.
 * onSetUpClicked posts a preferences request carrying only the group id to depositAmountSource.
 */
package app.sdk

import androidx.core.content.ContextCompat

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

import coil.ImageLoader
import androidx.lifecycle.viewModelScope

class DepositDetectedViewModel(
    application: Application,
    logger: Logger,
    val imageLoader: ImageLoader,
    private val incomeGroupId: String,
    private val depositGroupRepository: DepositGroupRepository,
) : BaseViewModel(application, logger) {

    val incomeState = StateHolder<PreferenceRequest>(scope = viewModelScope)
    val depositSweepState = StateHolder<Unit>(scope = viewModelScope)
    /**
     * Kept private so only this view model posts to it. Collectors see the same channel through
     * depositAmountSource.
     */
    private val depositAmountState: EventChannel<DepositSweeperPrefRequest> = FlowFieldUtils.createChannel()
    val depositAmountSource: EventChannel<DepositSweeperPrefRequest> = depositAmountState
    val depositStatusState: EventChannel<Unit> = FlowFieldUtils.createChannel()

    val incomeFlow = incomeState.loading
    val depositFlow = depositSweepState.loading
    /**
     * Emits values from depositSweepState.source. Requests posted by onSetUpClicked arrive on
     * depositAmountSource instead.
     */
    val depositAmountFlow = FlowBuilders.shareIn(depositSweepState.source, viewModelScope)
    val depositStatusFlow = depositSweepState.errors.filterNotNull()
    val depositMappingFlow: Flow<DepositSweep> = DepositMappingFlow(incomeState.source)
    val spannedTextFlow: Flow<CharSequence> = SpannedTextFlow(incomeState.source, this)
    val depositDetectedTextFlow = FlowBuilders.shareIn(incomeState.source, viewModelScope)



    override val screenName get() = "autopilot_for_deposits_new_income_detected"

    /** Set up a sweep: the detected group's preferences open. */
    fun onSetUpClicked() = depositAmountState.post(DepositSweeperPrefRequest(null, null, null, false, null, incomeGroupId))

    /** Loads the group whose new deposit was detected. */
    fun getIncomeSpending() = incomeState.load(depositGroupRepository.getDepositGroup(CachePolicy.NETWORK_ONLY, incomeGroupId))

    /**
     * A cold flow: each collector subscribes to the source again and gets one DepositSweep per
     * value. When sweepType is null, every field except id and name is null.
     */
    private class DepositMappingFlow(
        private val source: StateFlowSource<PreferenceRequest>
    ) : Flow<DepositSweep> {
        override suspend fun collect(collector: FlowCollector<DepositSweep>) {
            source.collect(
                object : FlowCollector<PreferenceRequest>{
                    override suspend fun emit(value: PreferenceRequest) {
                        val request = value
                        val sweepType = request.sweepType
                        val sweep = DepositSweep(
                            request.id,
                            sweepType?.depositSweepId,
                            request.name,
                            sweepType?.imageUrl,
                            sweepType?.displayName,
                            sweepType?.typeIdentifier
                        )
                        collector.emit(sweep)
                    }

                }
            )
        }
    }

    /**
     * Holds the view model only to reach the application context, which is needed to resolve the
     * color resource.
     */
    private class SpannedTextFlow(
        private val source: StateFlowSource<PreferenceRequest>,
        private val viewModel: DepositDetectedViewModel
    ) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source.collect(
                object : FlowCollector<PreferenceRequest> {
                    override suspend fun emit(value: PreferenceRequest) {

                        // Only the formatted balance is emitted, with the whole string colored.
                        // The color is resolved again for every value.
                        val amount = value.balance.formatWithSymbol(false)
                        val context = viewModel.getApplication<Application>()
                        val color = ContextCompat.getColor(context, R.color.primary_green)
                        // 33 = SPAN_EXCLUSIVE_EXCLUSIVE
                        val spannable =
                            SpannableStringBuilder().append(amount, ForegroundColorSpan(color), 33)
                        collector.emit(spannable)
                    }
                }
            )

        }

    }



}
