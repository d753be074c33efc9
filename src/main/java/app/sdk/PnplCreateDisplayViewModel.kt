/*
 * Backs the screen that names a repayment plan and picks its picture. The name, selected plan and
 * picture option are state flows, combined into a validity flag and mapped to a drawable. On
 * submit it fetches funding sources once. Only if a source is still valid on the plan's last
 * repayment date does it call requestRefund with the plan id, name and picture type name;
 * otherwise it signals submitted and yields a failure. The resulting flow is loaded into
 * planState, whose loading, error and data streams back planEvents, errorState and loadingState.
 */
package app.sdk

import kotlinx.coroutines.flow.combine
import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.flatMapConcat

internal class PnplCreateDisplayViewModel(
    application: Application,
    private val pnplRepository: PnplRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    private val planState = StateHolder<PnplRepaymentPlan>(viewModelScope)

    val selectedPlanState = MutableStateFlow<PnplRepaymentPlan?>(null)

    val planNameInput = MutableStateFlow("")
    val planName =  planNameInput

    val currencyState = MutableStateFlow(ImageOption.MONEY)
    /**
     * Re-emits each picture option as its drawable id from ImageHelper.imageResource.
     */
    val decimalsFlow: Flow<Int> = PaymentFrequencyFlow(currencyState)

    /**
     * True only while the name has non-blank text and a plan is selected; recomputed whenever
     * either changes.
     */
    val formValidity = combine(
        planName,
        selectedPlanState,
        NextEnabledLambda()
    )

    val planEvents: Flow<Boolean> = planState.loading
    /**
     * Errors without nulls and without MissingFundingSourceException, so that case reaches the
     * screen only through submitted.
     */
    val errorState = FilteredExceptionFlow(planState.errors).stateInViewModel(this, logger)

    private val eventState = FlowFieldUtils.createChannel<Boolean>()
    val events = eventState

    /** The plan once its name and picture are saved. */
    val loadingState: Flow<PnplRepaymentPlan> = planState.source

    private val submitState = FlowFieldUtils.createChannel<Unit>()
    val submitted = submitState

    override val screenName = "create_repayment_plan_name"

    /** The picture sheet the screen opens with the picture chosen so far, when asked here. */
    val nextEnabled = EventChannel<ImageOption>()

    /** Next saves the plan's name and picture (a plan needs a repayment card that lasts its schedule). */
    fun next() = createRepaymentPlan()

    fun createRepaymentPlan() {
        val plan = selectedPlanState.value
        if (plan != null) {
            // The name is trimmed before it is saved, so "  Trip " is stored as "Trip".
            val name = planName.value.trim()
            val styleName = IconTypeSettings.getTypeName(currencyState.value)

            val requestKey = CachePolicy.NETWORK_ONLY
            // Loading results are skipped and only the first settled one is used, so the
            // network-only history is checked once per submit.
            val fundingSources = pnplRepository.listHistory(requestKey).filter { it !is Resource.Loading }.take(1).flatMapConcat { resource ->
                val sources = resource.data.orEmpty()
                // A failed fetch is passed on unchanged; the cast only changes its type parameter.
                if (resource is Resource.Failure) {
                    @Suppress("UNCHECKED_CAST")
                    flowOf(resource as Resource<PnplRepaymentPlan>)
                } else if (sources.any { source ->
                        val lastRepayment = plan.items.maxOf { it.date }
                        !source.isExpiredOn(lastRepayment)
                    }
                ) {
                    @Suppress("UNCHECKED_CAST")
                    pnplRepository.requestRefund(plan.id, name, styleName) as Flow<Resource<PnplRepaymentPlan>>
                } else {
                    // The submitted event is sent before the failure is loaded. errorState then
                    // drops that failure, so the screen reacts to this event and shows no error
                    // text.
                    submitState.send()
                    flowOf<Resource<PnplRepaymentPlan>>(Resource.Failure(MissingFundingSourceException("No funding source found"), null))
                }
            }
            // When no plan is selected, nothing is loaded and no event is sent.
            planState.load(fundingSources)
        }
    }

    internal class MissingFundingSourceException(message: String) : Exception(message)

    private class PaymentFrequencyFlow(
        private val source: MutableStateFlow<ImageOption>
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(PaymentFrequencyCollector(collector))
        }

        private class PaymentFrequencyCollector(
            private val collector: FlowCollector<Int>
        ) : FlowCollector<ImageOption> {
            override suspend fun emit(option: ImageOption) {
                collector.emit(ImageHelper.imageResource(option))
            }

        }
    }

    private class FilteredExceptionFlow(
        private val source: Flow<Exception?>
    ) : Flow<Exception> {
        override suspend fun collect(collector: FlowCollector<Exception>) {
            source.collect(FilteredExceptionCollector(collector))
        }

        private class FilteredExceptionCollector(
            private val collector: FlowCollector<Exception>
        ) : FlowCollector<Exception?> {
            override suspend fun emit(value: Exception?) {
                when (value) {
                    // Null means no error, and the missing-source case is already signalled
                    // through submitted.
                    null, is MissingFundingSourceException -> {}
                    else -> collector.emit(value)
                }
            }

        }
    }

    private class NextEnabledLambda : suspend (String, PnplRepaymentPlan?) -> Boolean {
        override suspend fun invoke(name: String, plan: PnplRepaymentPlan?): Boolean {
            // A name of only spaces counts as blank, so it gives false even with a plan selected.
            return !name.isBlank() && plan != null
        }
    }
}
